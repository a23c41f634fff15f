/*
 * Names one sort column and its direction for user queries. Each setter returns this, so an order
 * can be built in one chained expression, such as setOrderName("name").setOrderType(type).
 */
package com.zalmevel.teams.api.user.condition;

import com.zalmevel.teams.api.user.enums.SimpleUserCommonOrderType;

import java.io.Serializable;

/**
 * @description: 简单用户通用排序
 **/
public class SimpleUserCommonOrder implements Serializable {
    private static final long serialVersionUID = -7063495931654907550L;

    private String orderName;
    /**
     * Null until set, because no default direction is supplied here.
     */
    private SimpleUserCommonOrderType orderType;

    public String getOrderName() {
        return orderName;
    }

    public SimpleUserCommonOrder setOrderName(String orderName) {
        this.orderName = orderName;
        return this;
    }


    public SimpleUserCommonOrderType getOrderType() {
        return orderType;
    }

    public SimpleUserCommonOrder setOrderType(SimpleUserCommonOrderType orderType) {
        this.orderType = orderType;
        return this;
    }
}
