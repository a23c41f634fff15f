/*
 * Serializable request bean for copying a list of documents into a target folder, optionally into
 * another tenant. It carries the operator's id and tenant key, the source module and an
 * attachment-to-document id map. Apart from the accessors, its only behaviour is a toString that
 * prints most of the fields on one line.
 */
package com.zalmevel.teams.client.doc.domain.copy;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 文档复制参数
 */
public class DocCopyParam implements Serializable {
    /**
     * Fixed serialization id, so instances serialized earlier still deserialize as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = -8822862572559100731L;

    /**
     * 待复制的文档
     */
    private List<Long> docIdList;
    /**
     * 需要复制到的文件夹 id
     */
    private Long targetFolderId;
    /**
     * 当前操作人 id
     */
    private Long employeeId;
    /**
     * 当前操作人 所在租户 key UUID
     */
    private String tenantKey;
    /**
     * 附件与文档的对应关系
     */
    private Map<Long, Long> attachToDocMap = Maps.newHashMapWithExpectedSize(0);
    /**
     * 源文档的数据来源模块
     */
    private String module;
    /**
     * 目标租户key：用于项目之间复制文档
     */
    private String targetTenantKey;

    /** 文档复制时目标文件夹不存在后默认创建文件夹的创建者id */
    private Long targetEmployeeId;

    /**文档负责人不可用时,是否需要默认填充文档的创建者*/
    private Boolean refreshAuthor;

    /**
     * 用于判断待复制文档里面每一个文档,是否需要使用个人文档的文件夹权限
     */
    private boolean ignoreAuthValidate;

    /**
     * refreshAuthor is a boxed Boolean, so it can be null as well as true or false. Unboxing it
     * directly, as in if (p.getRefreshAuthor()), throws NullPointerException when it was never
     * set.
     */
    public Boolean getRefreshAuthor() {
        return refreshAuthor;
    }

    public void setRefreshAuthor(Boolean refreshAuthor) {
        this.refreshAuthor = refreshAuthor;
    }

    public String getTargetTenantKey() {
        return targetTenantKey;
    }

    public void setTargetTenantKey(String targetTenantKey) {
        this.targetTenantKey = targetTenantKey;
    }

    public Long getTargetEmployeeId() {
        return targetEmployeeId;
    }

    public void setTargetEmployeeId(Long targetEmployeeId) {
        this.targetEmployeeId = targetEmployeeId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Long> getDocIdList() {
        return docIdList;
    }

    public void setDocIdList(List<Long> docIdList) {
        this.docIdList = docIdList;
    }

    public Long getTargetFolderId() {
        return targetFolderId;
    }

    public void setTargetFolderId(Long targetFolderId) {
        this.targetFolderId = targetFolderId;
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

    /**
     * attachToDocMap starts as an empty HashMap, so on a fresh instance this returns an empty map
     * rather than null. The field itself is returned, so a caller that puts entries into it
     * changes this param. Passing null to the setter replaces the map with null.
     */
    public Map<Long, Long> getAttachToDocMap() {
        return attachToDocMap;
    }

    public void setAttachToDocMap(Map<Long, Long> attachToDocMap) {
        this.attachToDocMap = attachToDocMap;
    }

    public boolean isIgnoreAuthValidate() {
        return ignoreAuthValidate;
    }

    public void setIgnoreAuthValidate(boolean ignoreAuthValidate) {
        this.ignoreAuthValidate = ignoreAuthValidate;
    }

    @Override
    public String toString() {
        // Concatenates the fields into one line. String fields print inside single quotes, so a
        // null tenantKey shows as tenantKey='null', and the map prints through its own toString,
        // e.g. {5=9} for attachment 5 mapped to document 9.
        return "DocCopyParam{" +
                "docIdList=" + docIdList +
                ", targetFolderId=" + targetFolderId +
                ", employeeId=" + employeeId +
                ", tenantKey='" + tenantKey + '\'' +
                ", attachToDocMap=" + attachToDocMap +
                ", module='" + module + '\'' +
                ", targetTenantKey='" + targetTenantKey + '\'' +
                ", targetEmployeeId=" + targetEmployeeId +
                ", ignoreAuthValidate=" + ignoreAuthValidate +
                '}';
    }
}
