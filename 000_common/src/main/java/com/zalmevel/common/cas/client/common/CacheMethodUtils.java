package com.zalmevel.common.cas.client.common;

/**
 * Cache keys of the sign-in code.
 */
public class CacheMethodUtils {

    /**
     * The key of an employee's latest ETEAMSID.
     */
    public static String getEmployeeTokenId(Long employeeId) {
        // A null id gives the key employee_token_id_null, shared by all such calls.
        return "employee_token_id_" + employeeId;
    }

    /**
     * The key of the ETEAMSID an employee signed out with, for the employee's other clients.
     */
    public static String getEtLogoutEteamsIdByEmpId(Long employeeId) {
        return "et_logout_eteamsid_" + employeeId;
    }

    /**
     * The key of the "true" that marks an employee as administrator of the tenant.
     */
    public static String getAdminCacheKey(String tenantKey, Long employeeId) {
        // The tenant key keeps the same employee id of two tenants apart.
        return "admin_" + tenantKey + "_" + employeeId;
    }
}
