/*
 * Bundles a tenant object, an employee record and a tenant key into one serializable value. Each
 * field is set on its own through setters.
 */
package com.zalmevel.teams.api.user;

import com.zalmevel.common.hrm.entity.employee.HrmEmployee;
import com.zalmevel.teams.api.tenant.TenantImpl;

import java.io.Serializable;

/**
 * @description: 租户和员工封装
 **/
public class TenantEmployeeDto implements Serializable {
    private static final long serialVersionUID = 1009652517048352363L;
    private TenantImpl tenant;
    private HrmEmployee employee;


    /**
     * Stored apart from tenant and never derived from it, so nothing keeps the two consistent.
     */
    private String tenantKey;

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public TenantImpl getTenant() {
        return tenant;
    }

    public void setTenant(TenantImpl tenant) {
        this.tenant = tenant;
    }

    public HrmEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(HrmEmployee employee) {
        this.employee = employee;
    }

    /**
     * Embeds tenant and employee through their own toString, and prints "null" for either one when
     * it is unset.
     */
    @Override
    public String toString() {
        return "TenantEmployeeDto{" +
                "tenant=" + tenant +
                ", employee=" + employee +
                ", tenantKey='" + tenantKey + '\'' +
                '}';
    }
}
