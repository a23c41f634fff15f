/*
 * Specialises the generic entity service for tenant-scoped entities, reading the tenant key and
 * the current user from the security contexts.
 */
package com.zalmevel.teams.domain.datarule.base.service;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.TenantContext;
import com.zalmevel.teams.security.context.UserContext;

public abstract class BaseEntityService<Entity extends BaseEntity>
    extends
        BaseOpenEntityService<Entity> {

    @Override
    @Deprecated
    protected String getTenantKey() {
        Tenant tenant = TenantContext.getCurrentTenant();
        // Yields null when no tenant is bound to the current context, instead of failing.
        return tenant == null ? null : (tenant.getTenantKey());
    }

    protected SimpleEmployee getCurrentUser() {
        // Casts the context user to SimpleEmployee, so a user of any other type causes a
        // ClassCastException.
        return (SimpleEmployee) UserContext.getCurrentUser();
    }
}
