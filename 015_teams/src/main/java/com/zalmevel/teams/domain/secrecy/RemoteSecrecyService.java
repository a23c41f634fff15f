/*
 * Declares remote data-security calls, each returning a WeaResult: validating secrecy parameters,
 * querying secrecy data or status (optionally per page), checking account updates, and unlocking
 * accounts.
 */
package com.zalmevel.teams.domain.secrecy;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.base.secrecy.SecrecyInfoParamList;

import java.util.List;

/**
 * @description: 远程接口，用于调用数据安全部分
 */
public interface RemoteSecrecyService {

    WeaResult vaildSecrecy(SecrecyInfoParamList paramList);

    /**
     * Tenant key comes first here, but qrySecrecyStatus takes the employee id first.
     */
    WeaResult qryUserSecrecy(String tenantkey, Long empId);

    WeaResult qrySecrecyStatus(Long empId, String tenantKey);
    WeaResult qrySecrecyStatusForPage(Long empId, String tenantKey, Long pageId);
    WeaResult checkAccountUpdate(String tenantKey, String emplist);
    WeaResult accountLoseUnlock(List<Long> empIds);
    WeaResult accountLoseUnlockComb(List<Long> empIds, List<Long> sceneIds);

}
