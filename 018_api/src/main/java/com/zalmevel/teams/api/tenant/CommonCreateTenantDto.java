/*
 * Serializable wrapper that carries one TenantImpl into a tenant creation call.
 */
package com.zalmevel.teams.api.tenant;

import java.io.Serializable;

/**
 * 创建租户
 */
public class CommonCreateTenantDto implements Serializable {

    private static final long serialVersionUID = -7275447101348967927L;

    private TenantImpl tenant;


    public CommonCreateTenantDto() {
    }

    public TenantImpl getTenant() {
        return tenant;
    }

    /**
     * Returns this so calls can be chained; the tenant stays null until it is set.
     */
    public CommonCreateTenantDto setTenant(TenantImpl tenant) {
        this.tenant = tenant;
        return this;
    }
}
