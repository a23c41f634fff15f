/*
 * Lists operation statuses (accepted, undisposed, refused), each pairing a Chinese label with a
 * numeric i18n id.
 */
package com.zalmevel.teams.enums;

/**
 * @description: 具体状态的枚举值
 */
public enum BasicOperateStatusEnum {

    accepted("同意", 232408L),

    // 未处理
    undisposed("未处理", 232409L),

    refused("拒绝",232410L);

    ;

    private final String description;

    private final long i18nId;

    /**
     * Both values are fixed per constant and exposed read-only through the getters.
     */
    private BasicOperateStatusEnum(String description, long i18nId) {
        this.description = description;
        this.i18nId = i18nId;
    }

    public String getDescription() {
        return description;
    }

    public long getI18nId() {
        return i18nId;
    }

}
