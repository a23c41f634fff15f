/*
 * Request object for moving a list of documents into one target folder, carrying tenant and
 * employee values and a flag to skip permission checks. It only stores and returns values, and its
 * Long ids stay null until set.
 */
package com.zalmevel.teams.client.doc.domain.move;

import java.io.Serializable;
import java.util.List;

/**
 * 文档移动请求参数
 */
public class DocMoveParam implements Serializable {

    private static final long serialVersionUID = -2326149682565801214L;

    /**
     * 目标文件夹id
     */
    private Long targetFolderId;

    /**
     * 文档id集合
     */
    private List<Long> docIdList;

    /**
     * Tenant and employee values are pass-through fields with no validation here.
     */
    private String tenantKey;

    private Long employeeId;

    /**
     * 是否忽略权限校验
     */
    private boolean ignoreAuthValidate = false;

    public Long getTargetFolderId() {
        return targetFolderId;
    }

    public void setTargetFolderId(Long targetFolderId) {
        this.targetFolderId = targetFolderId;
    }

    public List<Long> getDocIdList() {
        return docIdList;
    }

    /**
     * Keeps the caller's list reference; duplicates, null entries and an empty list are all
     * accepted as given.
     */
    public void setDocIdList(List<Long> docIdList) {
        this.docIdList = docIdList;
    }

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

    public boolean isIgnoreAuthValidate() {
        return ignoreAuthValidate;
    }

    /**
     * The field starts as false, so the getter reports false unless a caller passes true here.
     */
    public void setIgnoreAuthValidate(boolean ignoreAuthValidate) {
        this.ignoreAuthValidate = ignoreAuthValidate;
    }

    @Override
    public String toString() {
        // tenantKey is printed inside single quotes, while the other fields print bare.
        return "DocMoveParam{" +
                "targetFolderId=" + targetFolderId +
                ", docIdList=" + docIdList +
                ", tenantKey='" + tenantKey + '\'' +
                ", employeeId=" + employeeId +
                ", ignoreAuthValidate=" + ignoreAuthValidate +
                '}';
    }
}
