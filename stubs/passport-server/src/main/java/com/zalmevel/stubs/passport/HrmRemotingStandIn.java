/*
 * Stand-in for the remote HRM server's sign-in lookups (provider of 006's HrmRemotingService, another
 * program): answers from the accounts of passport-users.json.
 */
package com.zalmevel.stubs.passport;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.hrm.remote.HrmRemotingService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * The HRM server: employees of the passport's users; a Fetion contact is the user bound to it
 * (third.fetion), as the employee of the enterprise's tenant (else the user's first).
 */
@Component
public class HrmRemotingStandIn implements HrmRemotingService {

    @Override
    public Map getByFetionAndLastLoginTime(String enterId, String contactId) {
        JSONObject user = PassportUsers.byThirdId("fetion", contactId);
        if (user == null) {
            return null;
        }
        Map<String, Object> employee = PassportUsers.employeeInTenant(user, enterId);
        return employee != null ? employee : PassportUsers.firstEmployee(user);
    }

    @Override
    public Map getEmpByUserIdAndKey(Long userId, String tenantKey) {
        JSONObject user = PassportUsers.byUserId(userId);
        return user == null ? null : PassportUsers.employeeInTenant(user, tenantKey);
    }

    @Override
    public Map getEmployee(Long employeeId) {
        JSONObject user = PassportUsers.byEmployeeId(employeeId);
        return user == null ? null : PassportUsers.employee(user, employeeId);
    }

    @Override
    public Map getNotexternalByuserId(Long userId) {
        JSONObject user = PassportUsers.byUserId(userId);
        if (user == null) {
            return null;
        }
        Map<String, Object> employee = PassportUsers.firstEmployee(user);
        employee.put("id", employee.get("employeeId"));
        return employee;
    }
}
