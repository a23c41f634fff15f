/*
 * Six reminder reasons for WeChat messages, each carrying a Chinese description read through
 * getDescription; the constants hold no day counts as numbers.
 */
package com.zalmevel.teams.api.tenant;

/**
 * 发送企业微信消息要点
 */
public enum WechatRemindType {
    outWeekFree("试用期已过"),
    outLogin("超过15天未登录"),
    secendDay("授权第二天"),
    sixDay("授权第六天"),
    thirtiethDay("授权第三十天"),
    fiftiethDay("授权第五十天");

    private String description;

    private WechatRemindType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

}
