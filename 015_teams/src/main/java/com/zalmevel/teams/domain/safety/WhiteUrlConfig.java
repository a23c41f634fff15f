/*
 * Serializable mutable record of five nullable fields: two Long ids, tenantKey, entryType and
 * name. Each field has a plain getter and setter, with no validation.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

public class WhiteUrlConfig implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = -1638113244439324790L;
    private Long ipconfigRecId;
    private String tenantKey;
    private Long sid;
    private String entryType;
    private String name;

    public Long getIpconfigRecId() {
        return ipconfigRecId;
    }

    public void setIpconfigRecId(Long ipconfigRecId) {
        this.ipconfigRecId = ipconfigRecId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
