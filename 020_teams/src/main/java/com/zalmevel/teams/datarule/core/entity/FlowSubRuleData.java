/*
 * Pairs the create rule and the update rule used together for flow and detail data; both start
 * null and are set separately.
 */
package com.zalmevel.teams.datarule.core.entity;

/**
 * 流程和明细数据规则对象封装
 */
public class FlowSubRuleData {
    // 创建规则
    private DataRule createRule;
    // 更新规则
    private DataRule updateRule;

    public DataRule getCreateRule() {
        return createRule;
    }

    public void setCreateRule(DataRule createRule) {
        this.createRule = createRule;
    }

    public DataRule getUpdateRule() {
        return updateRule;
    }

    public void setUpdateRule(DataRule updateRule) {
        this.updateRule = updateRule;
    }
}
