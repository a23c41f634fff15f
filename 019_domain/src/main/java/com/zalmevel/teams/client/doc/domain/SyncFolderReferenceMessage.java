/*
 * Carries one folder reference change for a business record: module, business type and id, whether
 * references are added or removed, extra text, the added and removed folder ids, and the tenant
 * key, all as strings.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class SyncFolderReferenceMessage implements Serializable {
    private String module;
    private String businessType;
    private String businessId;
    private String referenceType; // 新增引用还是移除引用
    private String extra;
    /**
     * Folder ids are kept as one string each; this class does no parsing and stores the text as
     * given.
     */
    private String addFolderIds; // 新增引用的文件夹
    private String removeFolderIds; // 移除引用的文件夹
    private String tenantKey;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAddFolderIds() {
        return addFolderIds;
    }

    public void setAddFolderIds(String addFolderIds) {
        this.addFolderIds = addFolderIds;
    }

    public String getRemoveFolderIds() {
        return removeFolderIds;
    }

    public void setRemoveFolderIds(String removeFolderIds) {
        this.removeFolderIds = removeFolderIds;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
