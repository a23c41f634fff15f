/*
 * Extends BaseOpenEntity by stamping each new instance with the tenant key from TenantContext,
 * unless a key is passed in explicitly.
 */
package com.zalmevel.teams.domain.datarule.base.entity;

import com.zalmevel.teams.security.context.TenantContext;

public class BaseEntity extends BaseOpenEntity {

    private static final long serialVersionUID = 9071309727314398599L;

    public BaseEntity() {
        super();
        // The key is overwritten only when a tenant is current; with no tenant it keeps whatever
        // BaseOpenEntity's constructor left.
        if (TenantContext.getCurrentTenantKey() != null) {
            super.tenantKey = TenantContext.getCurrentTenantKey();
        }
    }

    public BaseEntity(Long id) {
        super(id);
        this.id = id;
        if (TenantContext.getCurrentTenantKey() != null) {
            this.tenantKey = TenantContext.getCurrentTenantKey();
        }
    }

    /**
     * Uses the given key exactly as passed and never consults TenantContext.
     */
    public BaseEntity(String tenantKey) {
        super();
        this.tenantKey = tenantKey;
    }
}
