/*
 * Implements RemoteAttend4ESBService, with every method ignoring its arguments and returning null.
 * That includes the WeaResult-typed methods, so callers get neither a result wrapper nor a
 * message. Overloaded pairs behave the same, so choosing one overload over another changes
 * nothing, and no state is kept between calls.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.esb.api.entity.EsbFieldDTO;
import com.zalmevel.teams.attend.entity.esb.AttendInfoESB;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteAttend4ESBService implements RemoteAttend4ESBService{
    @Override
    public String validate(Long flowId, Long employeeId, String lang, String tenantKey) throws Exception {
        return null;
    }

    @Override
    public EsbFieldDTO getEsbFieldDTO(String flowSettingTypeId, SimpleEmployee simpleEmployee) {
        return null;
    }

    @Override
    public String validateWithData(List<Map<String, Object>> labelParams, List<Map<String, Object>> params, String flowSettingTypeId, SimpleEmployee simpleEmployee) throws Exception {
        return null;
    }

    @Override
    public String validateWithData(List<Map<String, Object>> labelParams, List<Map<String, Object>> params, String flowSettingTypeId, SimpleEmployee simpleEmployee, Map<String, Object> otherParams) throws Exception {
        return null;
    }

    @Override
    public String validateWithData(List<Map<String, Object>> params, String flowSettingTypeId, SimpleEmployee simpleEmployee, String moduleId, String moduleType) throws Exception {
        return null;
    }

    @Override
    public WeaResult<AttendInfoESB> queryAttendStatus(String tenantKey, Long employeeId, Date attendDate) {
        return null;
    }

    @Override
    public WeaResult<AttendInfoESB> queryAttendStatus(String tenantKey, Long employeeId, Date beginTime, Date endTime) {
        return null;
    }

    @Override
    public WeaResult saveFlowData(SimpleEmployee simpleEmployee, String flowSettingTypeId, String bizType, String bizId, String createTime, List<Map<String, Object>> params, List<Map<String, Object>> labelParams) {
        return null;
    }

    @Override
    public WeaResult saveFlowData(SimpleEmployee simpleEmployee, String flowSettingTypeId, String bizType, String bizId, String createTime, List<Map<String, Object>> params, List<Map<String, Object>> labelParams, Map<String, Object> otherParams) {
        return null;
    }

    @Override
    public String getCheckRuleName(String tenantKey, Long id) {
        return null;
    }

    @Override
    public String getCheckRuleName(SimpleEmployee simpleEmployee, Long id) {
        return null;
    }
}
