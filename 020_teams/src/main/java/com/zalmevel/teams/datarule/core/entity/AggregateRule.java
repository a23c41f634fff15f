/*
 * Extends the data rule with what aggregation needs: the source objects whose data is gathered,
 * the target field that receives the result, and the formula details. The copy constructor lifts
 * an existing DataRule into this type so these extra parts can then be set on it. The other two
 * constructors mirror DataRule's.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.util.List;

public class AggregateRule extends DataRule {
    private static final long serialVersionUID = -6891169746702826701L;

    /**
     * Copies the listed base fields from dataRule. Fields not listed, such as isTemp, isContinue,
     * linkageRule or the sub ids, keep their defaults. The ruleDetails list, relateField and
     * operator are shared with dataRule rather than copied, so a change made through either object
     * shows in both. A null dataRule throws NullPointerException at the first getter.
     */
    public AggregateRule(DataRule dataRule) {
        this.setId(dataRule.getId());
        this.setName(dataRule.getName());
        this.setType(dataRule.getType());
        this.setTargetId(dataRule.getTargetId());
        this.setTargetName(dataRule.getTargetName());
        this.setTargetModule(dataRule.getTargetModule());
        this.setSourceModule(dataRule.getSourceModule());
        this.setSourceId(dataRule.getSourceId());
        this.setSourceName(dataRule.getSourceName());
        this.setRelateField(dataRule.getRelateField());
        this.setCreateTime(dataRule.getCreateTime());
        this.setUpdateTime(dataRule.getUpdateTime());
        this.setOperator(dataRule.getOperator());
        this.setStatus(dataRule.getStatus());
        this.setIsNormal(dataRule.getIsNormal());
        this.setRuleDetails(dataRule.getRuleDetails());
        this.setEntityId(dataRule.getEntityId());
        this.setTenantKey(dataRule.getTenantKey());
    }

    public AggregateRule() {
    }

    public AggregateRule(Long id) {
        super(id);
    }

    /**
     * 要聚合的数据的来源对象
     */
    private List<SourceObject> sourceObjects;
    /**
     * 目标字段
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long targetField;
    /**
     * 公式详细内容
     */
    private List<FormulaDetail> formulaDetails;


    public List<SourceObject> getSourceObjects() {
        return sourceObjects;
    }

    public void setSourceObjects(List<SourceObject> sourceObjects) {
        this.sourceObjects = sourceObjects;
    }

    /**
     * Jackson writes targetField as a JSON string, so a large id still reads exactly in a
     * JavaScript client.
     */
    public Long getTargetField() {
        return targetField;
    }

    public void setTargetField(Long targetField) {
        this.targetField = targetField;
    }

    public List<FormulaDetail> getFormulaDetails() {
        return this.formulaDetails;
    }

    public void setFormulaDetails(List<FormulaDetail> formulaDetails) {
        this.formulaDetails = formulaDetails;
    }

}
