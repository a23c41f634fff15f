package com.zalmevel.common.hrm.remote;

import java.util.Map;

/**
 * The HRM server's employee lookups for sign-in (a remote service). Each answer is the employee as
 * a map (employeeId, userId, tenantKey, loginAccount, username, status, type), or null when there
 * is none.
 */
public interface HrmRemotingService {

    /** The employee bound to a Fetion contact of an enterprise. */
    Map getByFetionAndLastLoginTime(String enterId, String contactId);

    /** The employee of a user in a tenant. */
    Map getEmpByUserIdAndKey(Long userId, String tenantKey);

    /**
     * The employee of that id, in the same map form, or null when there is none.
     */
    Map getEmployee(Long employeeId);

    /** The user's employee that is no external one (key "id" is the employee id). */
    Map getNotexternalByuserId(Long userId);
}
