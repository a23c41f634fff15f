/*
 * Carries the inputs for one document operation log entry: the log category, source terminal,
 * client IP, target object, linked module object, operation description and type, previous
 * content, detail log id, tenant key and application id. It is a mutable serializable holder with
 * no validation. The constructors fill common subsets of these fields and leave the rest null. No
 * constructor sets ip, linkName, linkType, operateType, operateTypeName or appId, so those must be
 * filled through their setters.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class DocumentLogParameter implements Serializable {
    /**
     * 日志类型
     */
    private DocumentLog documentLog;

    /**
     * 来自哪个终端类型
     */
    private String fromTerminalType;

    /**
     * 客户端Ip
     */
    private String ip;
    /**
     * targetId 如:文档id
     */
    private Long targetId;
    /**
     * targetName 如:文档标题
     */
    private String targetName;

    /**
     * linkId 如:关联模块的对象id
     */
    private Long linkId;

    /**
     * linkName 如:关联模块的对象名称
     */
    private String linkName;

    /**
     * linkType 如:关联模块的对象类型
     */
    private String linkType;
    /**
     * 旧关联模块id
     */
    private Long oldLinkId;
    /**
     * operateDesc 操作描述
     */
    private String operateDesc;

    /**
     * 老版本的内容
     */
    private String old_content;

    /**
     * 操作类型
     */
    private String operateType;

    /**
     * 操作状态名称
     */
    private String operateTypeName;

    /**
     * 详情日志id
     */
    private Long id;

    /**
     * 租户id
     */
    private String tenant_key;

    /**
     * 应用标识
     */
    private String appId;

    /**
     * Only this constructor gives the category a default; every other constructor stores the
     * documentLog argument as passed, null included.
     */
    public DocumentLogParameter() {
        // 初始化参数 日志分类默认类型为无
        this.documentLog = documentLog.none;
    }

    /**
     * Smallest form: category, terminal and target only; link, description, detail id and tenant
     * key stay null.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
    }

    /**
     * Same as the four-argument form plus the linked module object id.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName, Long linkId) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.linkId = linkId;
    }

    /**
     * Form for changes whose previous content is logged next to the operation description; no
     * detail id or tenant key is set.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName, String operateDesc,
                                String old_content) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.operateDesc = operateDesc;
        this.old_content = old_content;
    }

    /**
     * The tenantKey argument lands in the tenant_key field; id is the detail log id, separate from
     * targetId.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName, Long id, String tenantKey) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.id = id;
        this.tenant_key = tenantKey;
    }

    /**
     * Combines the link id with the detail id and tenant key; oldLinkId stays null here.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName, Long linkId, Long id, String tenantKey) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.linkId = linkId;
        this.id = id;
        this.tenant_key = tenantKey;
    }

    /**
     * For moves between linked objects, and the one place where oldLinkId is normalised. A null
     * argument is stored as 0, so getOldLinkId then returns 0 rather than null. The conditional
     * unboxes oldLinkId only when it is not null, so the null case never throws.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName, Long linkId, Long oldLinkId, Long id, String tenantKey) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.linkId = linkId;
        this.oldLinkId = oldLinkId == null ? 0 : oldLinkId;
        this.id = id;
        this.tenant_key = tenantKey;
    }

    /**
     * Widest form for content changes: description and previous content together with the detail
     * id and tenant key; link fields stay null.
     */
    public DocumentLogParameter(DocumentLog documentLog, String fromTerminalType, Long targetId, String targetName,
                                String operateDesc, String old_content,
                                Long id, String tenant_key
    ) {
        this.documentLog = documentLog;
        this.fromTerminalType = fromTerminalType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.operateDesc = operateDesc;
        this.old_content = old_content;
        this.id = id;
        this.tenant_key = tenant_key;
    }

    /**
     * The underscore accessors make JavaBeans introspection see properties named old_content and
     * tenant_key, unlike the camel-case names of the other fields.
     */
    public String getOld_content() {
        return old_content;
    }

    public void setOld_content(String old_content) {
        this.old_content = old_content;
    }

    public DocumentLog getDocumentLog() {
        return documentLog;
    }

    public void setDocumentLog(DocumentLog documentLog) {
        this.documentLog = documentLog;
    }

    public String getFromTerminalType() {
        return fromTerminalType;
    }

    public void setFromTerminalType(String fromTerminalType) {
        this.fromTerminalType = fromTerminalType;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTenant_key() {
        return tenant_key;
    }

    public void setTenant_key(String tenant_key) {
        this.tenant_key = tenant_key;
    }

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public Long getOldLinkId() {
        return oldLinkId;
    }

    /**
     * Unlike the link-move constructor, this setter stores null as given without turning it into
     * 0.
     */
    public void setOldLinkId(Long oldLinkId) {
        this.oldLinkId = oldLinkId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
