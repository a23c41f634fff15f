/*
 * Carries the criteria for a log query: a tenant key, an employee id and a module name, each of
 * which may be null and none of which has a default.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

public class LogQo implements Serializable {
    /**
     * A fixed serialization id; changing it breaks the reading of older streams.
     */
    private static final long serialVersionUID = -8450086667407960162L;

    private String tenantKey;
    private Long employeeId;
    private String module;

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
