/*
 * Declares the attendance operations offered over the ESB: validation, field description,
 * attendance status queries, flow data saving and check rule names. Most calls take a tenant key
 * and an acting SimpleEmployee. Validation results come back as plain strings, and the query and
 * save operations come back wrapped in WeaResult. The validate methods may throw checked
 * exceptions, while the query and save methods declare none.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.esb.api.entity.EsbFieldDTO;
import com.zalmevel.teams.attend.entity.esb.AttendInfoESB;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteAttend4ESBService {

    /**
     * Validates a stored record found by id and version id, unlike the validateWithData overloads,
     * which receive the row data directly.
     */
    String validate(Long id, Long versionId, String tenantKey, String billType) throws Exception;

    EsbFieldDTO getEsbFieldDTO(String tenantKey, SimpleEmployee currentEmp);

    String validateWithData(List<Map<String, Object>> mainData,
                            List<Map<String, Object>> detailData,
                            String tenantKey,
                            SimpleEmployee currentEmp) throws Exception;

    /**
     * Same as the four-argument form, with an extra map for parameters the fixed arguments cannot
     * carry.
     */
    String validateWithData(List<Map<String, Object>> mainData,
                            List<Map<String, Object>> detailData,
                            String tenantKey,
                            SimpleEmployee currentEmp,
                            Map<String, Object> otherParams) throws Exception;

    /**
     * Takes only main rows plus a bill type and language, with no detail rows; note that
     * currentEmp comes before tenantKey here, the reverse of the other overloads.
     */
    String validateWithData(List<Map<String, Object>> mainData,
                            String billType,
                            SimpleEmployee currentEmp,
                            String tenantKey,
                            String lang) throws Exception;

    WeaResult<AttendInfoESB> queryAttendStatus(String tenantKey,
                                               Long empId,
                                               Date date);

    /**
     * Range form of the single-date query above, returning the same AttendInfoESB result type.
     */
    WeaResult<AttendInfoESB> queryAttendStatus(String tenantKey,
                                               Long empId,
                                               Date beginDate,
                                               Date endDate);

    WeaResult saveFlowData(SimpleEmployee currentEmp,
                           String toId,
                           String method,
                           String billCode,
                           String billType,
                           List<Map<String, Object>> mainList,
                           List<Map<String, Object>> detailList);

    /**
     * Same as the seven-argument saveFlowData, with a trailing map of extra parameters; both
     * return a raw WeaResult.
     */
    WeaResult saveFlowData(SimpleEmployee currentEmp,
                           String toId,
                           String method,
                           String billCode,
                           String billType,
                           List<Map<String, Object>> mainList,
                           List<Map<String, Object>> detailList,
                           Map<String, Object> otherParams);

    @Deprecated
    String getCheckRuleName(String tenantKey, Long versionId);

    /**
     * Non-deprecated form, keyed by employee and table id instead of tenant key and version id.
     */
    String getCheckRuleName(SimpleEmployee emp, Long tableId);
}
