/*
 * Carries the settings of one data-rule export: the rule id, a Long-keyed map of forms, a map
 * between old and new field ids, and two employee values, one for the source and one for the
 * conversion target. Each field has a plain getter and setter. Both maps are stored and returned
 * by reference, so a caller that changes a map after setting it also changes this config.
 */
package com.zalmevel.teams.datarule.core.entity.export;

import com.zalmevel.common.form.base.SimpleForm;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Map;

/**
 * Implements Serializable, so the SimpleForm and SimpleEmployee values held here must also be
 * serializable for Java serialization to succeed.
 */
public class ExportRuleConfig implements Serializable  {

    private static final long serialVersionUID = -2332243676774267892L;

    /**
     * 规则id
     */
    Long ruleId;
    /**
     * 原来的formId和现在的formId的一个映射
     */
    Map<Long, SimpleForm> formIdByForm;
    /**
     * 原来的fieldId和现在的fieldId的一个映射
     */
    Map<Long, Long> fididOldByNewId;
    /**
     * 自建域的名称
     */
    SimpleEmployee  simpleEmployee;
    /**
     * 转换目标的自建域名称
     */
    SimpleEmployee targetSimpleEmployee;

    public SimpleEmployee getTargetSimpleEmployee() {
        return targetSimpleEmployee;
    }

    public void setTargetSimpleEmployee(SimpleEmployee targetSimpleEmployee) {
        this.targetSimpleEmployee = targetSimpleEmployee;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Map<Long, SimpleForm> getFormIdByForm() {
        return formIdByForm;
    }

    public void setFormIdByForm(Map<Long, SimpleForm> formIdByForm) {
        this.formIdByForm = formIdByForm;
    }

    public Map<Long, Long> getFididOldByNewId() {
        return fididOldByNewId;
    }

    public void setFididOldByNewId(Map<Long, Long> fididOldByNewId) {
        this.fididOldByNewId = fididOldByNewId;
    }

    public SimpleEmployee getSimpleEmployee() {
        return simpleEmployee;
    }

    public void setSimpleEmployee(SimpleEmployee simpleEmployee) {
        this.simpleEmployee = simpleEmployee;
    }
}
