/*
 * Holds a full data rule: the source form that triggers it and the target form it acts on, each
 * with an id, name and module, plus the field relating them. It also carries the rule details,
 * audit data, links to other rules and several runtime flags. The string constants name the rule
 * types, and the two integer constants give the asynchronous and synchronous modes for flow detail
 * rules. Subclasses such as AggregateRule, ArchiveRule and ThirdRule add type-specific parts, and
 * toSimple shrinks a rule to just its SimpleDataRule fields.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.datarule.SimpleDataRule;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class DataRule extends SimpleDataRule {
    private static final long serialVersionUID = -2995698098263488884L;
    /**
     * 数据修改
     */
    public static final String UPDATE_TYPE = "update";
    /**
     * 数据创建
     */
    public static final String CREATE_TYPE = "create";
    /**
    *数据聚合
    */
    public static final String AGGREGATE_TYPE = "aggregate";
    /**
     *数据校验
     */
    public static final String VERIFY_TYPE = "verify";
    /**
     * 消息推送
     */
    public static final String MSG_TYPE = "msg";
    /**
     * 第三方接口推送
     */
    public static final String THIRD_TYPE = "third";
    /**
     * 删除
     */
    public static final String DELETE_TYPE = "delete";
    /**
     * 恢复
     */
    public static final String RESTORE_TYPE = "restore";
    /**
     * 联动关联规则
     */
    public static final String LINKUPDATE_TYPE = "linkupdate";
    /**
     * 数据归档
     */
    public static final String ARCHIVE_TYPE = "archive";

    /**
     * 流程明细异步
     */
    public static final int FLOW_SUB_ASYNCHRONOUS = 0;

    /**
     * 流程明细同步
     */
    public static final int FLOW_SUB_SYNCHRONOUS = 1;

    /**
     * Leaves each field declared here at its default: the Boolean flags false and everything else
     * null.
     */
    public DataRule() {

    }

    /**
     * Writes the inherited id field directly rather than calling setId, so any logic in an
     * overriding setId does not run for rules built this way.
     */
    public DataRule(Long id) {
        this.id = id;
    }

    /**
     * 目标表单id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long targetId;

    /**
     * subTargetId is kept as a String, unlike the Long targetId, and neither toSimple nor
     * AggregateRule's copy constructor carries it over.
     */
    private String subTargetId;
    /**
     * 目标表单名称
     */
    private String targetName;

    /**
     * 目标表单模块标识
     */
    private ModuleSource targetModule;
    /**
     * 来源表单id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long sourceId;

    /**
     * This is the source-side counterpart of subTargetId; it needs no ToStringSerializer because
     * it is already text.
     */
    private String subSourceId;
    /**
     * 来源表单名称
     */
    private String sourceName;
    /**
     * 来源模块标识
     */
    private ModuleSource sourceModule;
    /**
     * 关联字段
     */
    private FormField relateField;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 操作人/修改人
     */
    private SimpleEmployee operator;

    /**
     * 是否继续执行,true 继续执行
     */
    private Boolean isContinue = false;

    /**
     * 运行时数据,不保存数据库
     */
    private Boolean isTemp = false;

    /**
     * getRuleDetails and setRuleDetails hand this list over by reference, so a caller that changes
     * the list changes the rule. It is null until set.
     */
    private List<DataRuleDetail> ruleDetails;

    /**
     * 门户id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long entityId;
    /**
     * 应用到所有关联表单
     */
    private Boolean isAll = false;
    /**
     * 规则运行后消息
     */
    private String message;

    /** 联动规则
     * true 主规则 false 子规则
     */
    private Boolean isRuleLinkage = false;

    /**
     * 是否子规则
     */
    private Boolean isChildRule = false;

    /**
     * 联动规则关系
     */
    private LinkageRule linkageRule;

    /**
     * 数据规则是否删除
     */
    private Boolean isDelete = false;

    /**
     * module is a plain String, kept apart from the ModuleSource values in targetModule and
     * sourceModule.
     */
    private String module;

    /**
     * 发送消息表达式id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long expressId;

    /**
     * expressName is set independently of expressId, so nothing here keeps the name in step with
     * the id.
     */
    private String expressName;

    /**允许发起多行事项*/
    private Boolean allowOne2Many = false;

    /**目标模块子表id*/
    @JsonSerialize(using = ToStringSerializer.class)
    private Long subFormId;

    /** 日志id*/
    private Long logId;

    /**
     * Like the other Boolean flags, dontShow defaults to false but can be set to null.
     */
    private Boolean dontShow = false;

    /**主规则 配置的联动规则id*/
    private Long linkRuleId;

    public FormField getRelateField() {
        return relateField;
    }

    public void setRelateField(FormField relateField) {
        this.relateField = relateField;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public List<DataRuleDetail> getRuleDetails() {
        return ruleDetails;
    }

    public void setRuleDetails(List<DataRuleDetail> ruleDetails) {
        this.ruleDetails = ruleDetails;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public ModuleSource getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(ModuleSource targetModule) {
        this.targetModule = targetModule;
    }

    public ModuleSource getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ModuleSource sourceModule) {
        this.sourceModule = sourceModule;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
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

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Returns the boxed flag as stored. It starts false, but after setIsContinue(null) it returns
     * null, and unboxing that null in a boolean test throws NullPointerException.
     */
    public Boolean getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(Boolean isContinue) {
        this.isContinue = isContinue;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    /**
     * Builds a new SimpleDataRule holding only id, isNormal, name, status, tenantKey and type.
     * Every source, target, detail and flag field is left behind. The result is a plain
     * SimpleDataRule even when this is called on a subclass such as AggregateRule.
     */
    public SimpleDataRule toSimple() {
        SimpleDataRule simple = new SimpleDataRule();
        simple.setId(this.getId());
        simple.setIsNormal(this.getIsNormal());
        simple.setName(this.getName());
        simple.setStatus(this.getStatus());
        simple.setTenantKey(this.getTenantKey());
        simple.setType(this.getType());
        return simple;
    }

    public Boolean getIsAll() {
        return isAll;
    }

    public void setIsAll(Boolean isAll) {
        this.isAll = isAll;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(Boolean isTemp) {
        this.isTemp = isTemp;
    }

    /**
     * isRuleLinkage and isChildRule are separate flags, so nothing here stops both from being
     * true. The primary and child ids themselves live in linkageRule.
     */
    public Boolean getIsRuleLinkage() {
        return isRuleLinkage;
    }

    public void setIsRuleLinkage(Boolean isRuleLinkage) {
        this.isRuleLinkage = isRuleLinkage;
    }

    public LinkageRule getLinkageRule() {
        return linkageRule;
    }

    public void setLinkageRule(LinkageRule linkageRule) {
        this.linkageRule = linkageRule;
    }

    public Boolean getIsChildRule() {
        return isChildRule;
    }

    /**
     * The field is assigned without the this qualifier, which works only because the parameter has
     * a different name.
     */
    public void setIsChildRule(Boolean childRule) {
        isChildRule = childRule;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Long getExpressId() {
        return expressId;
    }

    public void setExpressId(Long expressId) {
        this.expressId = expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public Long getLinkRuleId() {
        return linkRuleId;
    }

    public void setLinkRuleId(Long linkRuleId) {
        this.linkRuleId = linkRuleId;
    }

    /**
     * allowOne2Many starts false, so a rule allows multi-row items only when this is set to true.
     */
    public Boolean getAllowOne2Many() {
        return allowOne2Many;
    }

    public void setAllowOne2Many(Boolean allowOne2Many) {
        this.allowOne2Many = allowOne2Many;
    }

    public Boolean getDontShow() {
        return dontShow;
    }

    public void setDontShow(Boolean dontShow) {
        this.dontShow = dontShow;
    }

    public String getSubTargetId() {
        return subTargetId;
    }

    public void setSubTargetId(String subTargetId) {
        this.subTargetId = subTargetId;
    }

    public String getSubSourceId() {
        return subSourceId;
    }

    public void setSubSourceId(String subSourceId) {
        this.subSourceId = subSourceId;
    }
}
