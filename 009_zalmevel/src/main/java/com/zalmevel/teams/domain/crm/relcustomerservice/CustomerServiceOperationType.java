package com.zalmevel.teams.domain.crm.relcustomerservice;

/**
 * <客户服务人员自定义操作类型>
 */
public enum CustomerServiceOperationType {

    /**
     * 追加
     */
    APPEND,

    /**
     * 移除
     */
    DELETE,
    /**
     * 覆盖
     */
    COVER;
}
