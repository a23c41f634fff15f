/*
 * Links one admin id to one open sea under a tenant key, with an entry type, a display name and
 * three int target levels (a role level and a min and max security level). It extends nothing and
 * holds no logic, only accessors, three of which change how their Long ids are written to JSON.
 */
package com.zalmevel.teams.crm.opensea;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

public class OpenSeaAdmin {
    private Long id;
    private String tenantKey;
    private Long adminId;
    private Long openSeaId;
    private String entryType;

    /**
     * Primitive ints, so an unset role level or security bound reads as 0, never null.
     */
    private int targetRoleLevel;

    private int targetMinSecLevel;

    private int targetMaxSecLevel;

    private String name;

    /**
     * Jackson writes the id through its toString as a JSON string, so 1234567890123456789 arrives
     * as "1234567890123456789" and keeps every digit in JavaScript clients, where numbers above
     * 2^53 lose precision.
     */
    @JsonSerialize(using = ToStringSerializer.class)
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

    /**
     * Same string form as getId; tenantKey, entryType, name and the int levels keep their native
     * JSON types.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getOpenSeaId() {
        return openSeaId;
    }

    public void setOpenSeaId(Long openSeaId) {
        this.openSeaId = openSeaId;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }


    public int getTargetRoleLevel() {
        return targetRoleLevel;
    }

    public void setTargetRoleLevel(int targetRoleLevel) {
        this.targetRoleLevel = targetRoleLevel;
    }

    public int getTargetMinSecLevel() {
        return targetMinSecLevel;
    }

    public void setTargetMinSecLevel(int targetMinSecLevel) {
        this.targetMinSecLevel = targetMinSecLevel;
    }

    public int getTargetMaxSecLevel() {
        return targetMaxSecLevel;
    }

    public void setTargetMaxSecLevel(int targetMaxSecLevel) {
        this.targetMaxSecLevel = targetMaxSecLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
