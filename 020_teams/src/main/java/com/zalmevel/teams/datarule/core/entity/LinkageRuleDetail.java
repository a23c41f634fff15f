/*
 * Names the source and the target for one linkage rule, each as a string id with its module, and
 * ties back to that rule through LinkageRuleId. LinkageRule holds one of these details.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public class LinkageRuleDetail extends BaseEntity {

    private static final long serialVersionUID = 510384942592488503L;

    /**
     * 明细对应的规则id
     */
    private String LinkageRuleId;
    /**
     * 来源id
     */
    private String sourceId;
    /**
     * 来源模块
     */
    private ModuleSource sourceModule;
    /**
     * 目标id
     */
    private String targetId;
    /**
     * 目标模块
     */
    private ModuleSource targetModule;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public ModuleSource getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ModuleSource sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public ModuleSource getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(ModuleSource targetModule) {
        this.targetModule = targetModule;
    }

    /**
     * The field name starts with a capital letter, but these accessors expose it as linkageRuleId.
     * The setter can assign the field without this because the parameter name differs in case.
     */
    public String getLinkageRuleId() {
        return LinkageRuleId;
    }

    public void setLinkageRuleId(String linkageRuleId) {
        LinkageRuleId = linkageRuleId;
    }
}
