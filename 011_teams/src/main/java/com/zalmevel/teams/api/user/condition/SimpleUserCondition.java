/*
 * Collects filter, paging and sort options for a user query. Each setter returns this so calls can
 * be chained, as in setCurrentPage(1).setPageSize(20).setNeedCount(true). No field is checked
 * here, so a negative or zero page value is stored unchanged.
 */
package com.zalmevel.teams.api.user.condition;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * @description: 简单用户条件类
 **/
public class SimpleUserCondition implements Serializable {
    private static final long serialVersionUID = 3123861639379915220L;

    /**
     * Boxed and null by default. What a missing day filter means is left to whoever reads the
     * condition.
     */
    private Integer loginTimeFilterDay;
    private Integer currentPage;
    private Integer pageSize;
    /**
     * A primitive, so it is false when never set rather than null.
     */
    private boolean needCount;
    private List<Long> userIds;
    /**
     * Starts as an immutable empty list so reads do not see null, but calling add on it throws
     * UnsupportedOperationException. To change the orders, replace the list through setOrderList;
     * passing null there makes the getter return null again.
     */
    private List<SimpleUserCommonOrder> orderList = Collections.emptyList();

    public Integer getLoginTimeFilterDay() {
        return loginTimeFilterDay;
    }

    public SimpleUserCondition setLoginTimeFilterDay(Integer loginTimeFilterDay) {
        this.loginTimeFilterDay = loginTimeFilterDay;
        return this;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public SimpleUserCondition setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public SimpleUserCondition setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public SimpleUserCondition setUserIds(List<Long> userIds) {
        this.userIds = userIds;
        return this;
    }

    public List<SimpleUserCommonOrder> getOrderList() {
        return orderList;
    }

    public SimpleUserCondition setOrderList(List<SimpleUserCommonOrder> orderList) {
        this.orderList = orderList;
        return this;
    }

    public boolean isNeedCount() {
        return needCount;
    }

    public SimpleUserCondition setNeedCount(boolean needCount) {
        this.needCount = needCount;
        return this;
    }
}
