package com.zalmevel.teams.hrapp.rest;

import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryParam;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryResult;
import com.zalmevel.teams.hrapp.dto.est.HrComDcFormatResDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCountDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCountParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstDcFormatParam;

import java.util.Date;
import java.util.List;

/**
 * The HR server's common services (RPC): its settings, quota configurations, pre-added people and
 * dismissal settings.
 */
public interface RemoteHrCommonService {

    /**
     * The value of an HR setting of the tenant; null when it has none.
     */
    String getHrCfg(String tenantKey, String cfgKey);

    /**
     * The organisations that have a quota configuration in force on the date.
     */
    List<Long> getEstOrgIdList(String tenantKey, Date date);

    /**
     * The quota configurations in force on the date of those organisations.
     */
    List<HrComEstCfgCacheDto> getEstOrgCfgList(String tenantKey, Date date, List<Long> orgIdList);

    /**
     * The pre-added people per organisation (orgId and, with includeChildOrg, those below it) that
     * match the param's SQL conditions, less the business ids to ignore.
     */
    List<HrComEstCountDto> getEstPreAddEstCount(String tenantKey, Long employeeId, Long orgId, HrComEstCountParam param);

    /**
     * The display names of a quota dimension's fields.
     */
    HrComDcFormatResDto doEstDcFormat(String tenantKey, Long employeeId, HrComEstDcFormatParam param);

    /**
     * The tenant's dismissal types and reasons, in the caller's language and in all.
     */
    HrDismissSettingQueryResult queryHrDismissSettingData(HrDismissSettingQueryParam queryParam, String tenantKey);
}
