/*
 * Carries a tenant key and a from/to date range as a filter condition. build() returns an empty
 * instance, and each with method sets one field and returns the same object, so calls chain, e.g.
 * build().withTenantKey(k).withFrom(a).withTo(b) yields one object with all three set. Nothing
 * checks that from precedes to or that any field is set, so unset fields stay null.
 */
package com.zalmevel.teams.domain.lastLoginInfo;

import java.util.Date;

public class LastLoginInfoCondition {

    private String tenantKey;

    private Date from;

    private Date to;

    /**
     * @return tenantKey
     */
    public String getTenantKey() {
        return tenantKey;
    }

    /**
     * @param tenantKey 要设置的 tenantKey
     */
    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /**
     * @return from
     */
    public Date getFrom() {
        return from;
    }

    /**
     * @param from 要设置的 from
     */
    public void setFrom(Date from) {
        this.from = from;
    }

    /**
     * @return to
     */
    public Date getTo() {
        return to;
    }

    /**
     * @param to 要设置的 to
     */
    public void setTo(Date to) {
        this.to = to;
    }


    public LastLoginInfoCondition withTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
        return this;
    }

    public LastLoginInfoCondition withTo(Date to) {
        this.to = to;
        return this;
    }

    public LastLoginInfoCondition withFrom(Date from) {
        this.from = from;
        return this;
    }

    public static LastLoginInfoCondition build() {
        return new LastLoginInfoCondition();
    }


}
