/*
 * Holds the record id and tenant key that the basic module's entities share, with accessors and
 * one constructor for each field.
 */
package com.zalmevel.basic.common.eteams.basicentity;

import java.io.Serializable;

/**
 * The base of the basic module's entities: the record's id and its tenant.
 */
public class BasicBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Long id;

    protected String tenantKey;

    public BasicBaseEntity() {
    }

    /**
     * Calling new BasicBaseEntity(null) does not compile, because both one-argument constructors
     * fit; cast the null to Long or String to pick one.
     */
    public BasicBaseEntity(Long id) {
        this.id = id;
    }

    public BasicBaseEntity(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
