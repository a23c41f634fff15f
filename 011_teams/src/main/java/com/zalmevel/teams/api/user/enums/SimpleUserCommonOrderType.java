package com.zalmevel.teams.api.user.enums;

/**
 * 排序方式
 */
public enum SimpleUserCommonOrderType {
    /**
     * 正序
     */
    asc,
    /**
     * 倒序
     */
    desc;
}
