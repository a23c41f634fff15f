/*
 * Declares the establishment service: it checks planned employee department changes against
 * per-department headcount limits for a tenant, and lists employees matching a query.
 */
package com.zalmevel.teams.hrapp.service;

import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpInfoDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstOrgValResDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCheckParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstEmpQueryParam;

import java.util.List;

public interface HrComEstService {

    /**
     * 编制校验
     */
    HrComEstOrgValResDto estValidate(String tenantKey, Long hrmId, HrComEstCheckParam comEstCheckParam);


    /**
     * 查询编制人员信息
     */
    List<HrComEstEmpInfoDto> getEstEmpList(String tenantKey, HrComEstEmpQueryParam queryParam);


}
