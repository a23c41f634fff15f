/*
 * Generic holder for a log entry that still carries the raw objects being compared. It holds the
 * same content, module, operation, tenant and target metadata as TenantLogDto, plus an old and a
 * new instance of T. It has no operator name, IP or detail rows. The old/new pair matches the
 * arguments of TenantLogDetailUtil.buildTenantLogDetails: a null old object lists every populated
 * field of the new one, and a null new object yields no rows.
 */
package com.zalmevel.teams.api.log;

import com.zalmevel.teams.api.log.enums.Module;
import com.zalmevel.teams.api.log.enums.OptType;

import java.util.List;

public class TenantLogEntity<T> {

    /**
     * 日志上下文描述
     */
    private String content;

    /**
     * 指定日志参数填充描述
     */
    private List<String> contentParams;

    /**
     * 所属模块
     */
    private Module module;

    /**
     * 操作类型
     */
    private OptType optType;

    /**
     * 指定租户
     */
    private String pointTenantKey;

    /**
     * 目标数据表
     */
    private String targetName;

    /**
     * 目标数据表多语言
     */
    private String targetNameLabel;

    /**
     * 目标数据id
     */
    private Long targetId;

    /**
     * 原对象
     */
    private T oldObj;

    /**
     * 新对象
     */
    private T newObj;

    public TenantLogEntity() {
    }

    /**
     * The overloads differ only in whether contentParams and the tenant/target group are given;
     * whatever is not passed stays null.
     */
    public TenantLogEntity(String content, Module module, OptType optType, T oldObj, T newObj) {
        this.content = content;
        this.module = module;
        this.optType = optType;
        this.oldObj = oldObj;
        this.newObj = newObj;
    }

    public TenantLogEntity(String content, List<String> contentParams, Module module, OptType optType, T oldObj, T newObj) {
        this.content = content;
        this.contentParams = contentParams;
        this.module = module;
        this.optType = optType;
        this.oldObj = oldObj;
        this.newObj = newObj;
    }

    /**
     * pointTenantKey, targetName and targetNameLabel are consecutive Strings, so callers must keep
     * their order, and the two objects always come last.
     */
    public TenantLogEntity(String content, Module module, OptType optType, String pointTenantKey, String targetName, String targetNameLabel, Long targetId, T oldObj, T newObj) {
        this.content = content;
        this.module = module;
        this.optType = optType;
        this.oldObj = oldObj;
        this.newObj = newObj;
        this.pointTenantKey = pointTenantKey;
        this.targetName = targetName;
        this.targetNameLabel = targetNameLabel;
        this.targetId = targetId;
    }

    /**
     * Full form. Both objects should be the same T, because the comparison pairs fields by name
     * and walks only the old object's fields.
     */
    public TenantLogEntity(String content, List<String> contentParams, Module module, OptType optType, String pointTenantKey, String targetName, String targetNameLabel, Long targetId, T oldObj, T newObj) {
        this.content = content;
        this.contentParams = contentParams;
        this.module = module;
        this.optType = optType;
        this.oldObj = oldObj;
        this.newObj = newObj;
        this.pointTenantKey = pointTenantKey;
        this.targetName = targetName;
        this.targetNameLabel = targetNameLabel;
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getContentParams() {
        return contentParams;
    }

    public void setContentParams(List<String> contentParams) {
        this.contentParams = contentParams;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public OptType getOptType() {
        return optType;
    }

    public void setOptType(OptType optType) {
        this.optType = optType;
    }

    public T getOldObj() {
        return oldObj;
    }

    public void setOldObj(T oldObj) {
        this.oldObj = oldObj;
    }

    public T getNewObj() {
        return newObj;
    }

    public void setNewObj(T newObj) {
        this.newObj = newObj;
    }

    public String getPointTenantKey() {
        return pointTenantKey;
    }

    public void setPointTenantKey(String pointTenantKey) {
        this.pointTenantKey = pointTenantKey;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getTargetNameLabel() {
        return targetNameLabel;
    }

    public void setTargetNameLabel(String targetNameLabel) {
        this.targetNameLabel = targetNameLabel;
    }
}
