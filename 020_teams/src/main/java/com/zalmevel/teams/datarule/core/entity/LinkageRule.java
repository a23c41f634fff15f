/*
 * Records how a primary data rule and a child rule are linked: their ids as strings, the linkage
 * type, audit data, a status, and an optional LinkageRuleDetail naming the source and target
 * modules. DataRule carries one of these in its linkageRule field. The isSaveLinkageRuleDetail
 * flag tells whoever persists the link whether to save the detail as well; this class only stores
 * the flag.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class LinkageRule extends BaseEntity {

    private static final long serialVersionUID = 3485318735555517205L;

    /**
     * This is a value for linkageType whose text is the constant's own name in camel case. Because
     * linkageType is a free String, a comparison must match it exactly, including case.
     */
    public static final String THE_PRIMARY_RULE_EXECUTES_ONCE_THEN_THE_SECONDARY_RULE_EXECUTES = "ThePrimaryRuleExecutesOnceThenTheSecondaryRuleExecutes";

    /**
     * 流程与明细联动规则
     */
    public static final String THE_FLOW_SUB_PROCESS_LINK = "theflowsubprocesslink";

    /**
     * 主规则的id
     */
    private String primeRuleId;
    /**
     * 子规则的id
     */
    private String childRuleId;
    /**
     * 联动规则类型
     */
    private String linkageType;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 操作人
     */
    private SimpleEmployee operator;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 联动规则明细
     */
    private LinkageRuleDetail linkageRuleDetail;
    /**
     * 是否需要保存LinkageRuleDetail
     */
    private Boolean isSaveLinkageRuleDetail = false;

    public String getPrimeRuleId() {
        return primeRuleId;
    }

    public void setPrimeRuleId(String primeRuleId) {
        this.primeRuleId = primeRuleId;
    }

    public String getChildRuleId() {
        return childRuleId;
    }

    public void setChildRuleId(String childRuleId) {
        this.childRuleId = childRuleId;
    }

    public String getLinkageType() {
        return linkageType;
    }

    public void setLinkageType(String linkageType) {
        this.linkageType = linkageType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public LinkageRuleDetail getLinkageRuleDetail() {
        return linkageRuleDetail;
    }

    public void setLinkageRuleDetail(LinkageRuleDetail linkageRuleDetail) {
        this.linkageRuleDetail = linkageRuleDetail;
    }

    /**
     * These accessors drop the is prefix, so tools that take property names from getters see
     * saveLinkageRuleDetail. The flag defaults to false.
     */
    public Boolean getSaveLinkageRuleDetail() {
        return isSaveLinkageRuleDetail;
    }

    public void setSaveLinkageRuleDetail(Boolean saveLinkageRuleDetail) {
        isSaveLinkageRuleDetail = saveLinkageRuleDetail;
    }
}
