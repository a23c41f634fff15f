/*
 * Carries the inputs for placing a chain of named sub-folders under a root folder: the root id, a
 * list of names, an insert position, a department id, employee and tenant values, and flags for
 * inheriting the root config, checking the last layer and skipping auth checks. It holds no logic;
 * every getter returns its field and every setter overwrites it.
 */
package com.zalmevel.teams.client.doc.domain.folder;

import java.io.Serializable;
import java.util.List;

/**
 * 目录参数对象
 */
public class MultiSubFolderParam implements Serializable {

    private static final long serialVersionUID = -1713800386232800284L;
    /**
     * 根目录的id
     */
    private Long rootFolderId;

    /**
     * A Long wrapper, so it stays null until set, unlike the primitive int and boolean fields
     * below, which default to 0 and false.
     */
    private Long subFolderDepartmentId;

    /**
     * 子级目录要插入的序号
     */
    private int sequence;

    /**
     * 是否继承父目录配置
     */
    private boolean inheritRootFolderConfig;

    /**
     * 目录名层级
     */
    private List<String> subFolderNameList;

    /**
     * Employee and tenant values are plain pass-through fields; nothing here validates them, and
     * both are null until set.
     */
    private Long employeeId;
    private String tenantKey;

    /**
     * 校验最后一层目录
     */
    private boolean checkWhetherTheLastLayerExists;

    /**
     * 是否忽略权限校验
     */
    private boolean ignoreAuthValidate = false;


    public Long getSubFolderDepartmentId() {
        return subFolderDepartmentId;
    }

    public void setSubFolderDepartmentId(Long subFolderDepartmentId) {
        this.subFolderDepartmentId = subFolderDepartmentId;
    }

    public Long getRootFolderId() {
        return rootFolderId;
    }

    public void setRootFolderId(Long rootFolderId) {
        this.rootFolderId = rootFolderId;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Accepts any int, including zero or negative values; no range check is made here.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isInheritRootFolderConfig() {
        return inheritRootFolderConfig;
    }

    public void setInheritRootFolderConfig(boolean inheritRootFolderConfig) {
        this.inheritRootFolderConfig = inheritRootFolderConfig;
    }

    public List<String> getSubFolderNameList() {
        return subFolderNameList;
    }

    /**
     * Stores the given list reference itself, so the caller's later edits to that list change this
     * object; null or empty lists are accepted unchanged.
     */
    public void setSubFolderNameList(List<String> subFolderNameList) {
        this.subFolderNameList = subFolderNameList;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public boolean isCheckWhetherTheLastLayerExists() {
        return checkWhetherTheLastLayerExists;
    }

    public void setCheckWhetherTheLastLayerExists(boolean checkWhetherTheLastLayerExists) {
        this.checkWhetherTheLastLayerExists = checkWhetherTheLastLayerExists;
    }

    public boolean isIgnoreAuthValidate() {
        return ignoreAuthValidate;
    }

    /**
     * The field starts as false, matching the Java default, so the getter reports false unless
     * this is called with true.
     */
    public void setIgnoreAuthValidate(boolean ignoreAuthValidate) {
        this.ignoreAuthValidate = ignoreAuthValidate;
    }

    @Override
    public String toString() {
        // Prints every field; tenantKey is wrapped in single quotes, so a null tenant prints as
        // 'null' in quotes.
        return "MultiSubFolderParam{" +
                "rootFolderId=" + rootFolderId +
                ", subFolderDepartmentId=" + subFolderDepartmentId +
                ", sequence=" + sequence +
                ", inheritRootFolderConfig=" + inheritRootFolderConfig +
                ", subFolderNameList=" + subFolderNameList +
                ", employeeId=" + employeeId +
                ", tenantKey='" + tenantKey + '\'' +
                ", checkWhetherTheLastLayerExists=" + checkWhetherTheLastLayerExists +
                ", ignoreAuthValidate=" + ignoreAuthValidate +
                '}';
    }
}
