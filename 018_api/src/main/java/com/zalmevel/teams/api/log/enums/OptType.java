/*
 * Fixed set of operation kinds, each with a Chinese display label and a numeric i18n id; as in
 * Module, the setters mutate the single shared constant, so changes apply JVM-wide.
 */
package com.zalmevel.teams.api.log.enums;

public enum OptType {
    add("新增",209877),
    delete("删除",209878),
    update("修改",209879),
    search("查询",209880),
    login("登录",206273),
    sendEmail("发送邮件",209881),
    sendWechatMsg("发送企业微信消息",209882)
    ;

    private String name;
    private long i18nId;

    private OptType(String name, long i18nId) {
        this.name = name;
        this.i18nId = i18nId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getI18nId() {
        return i18nId;
    }

    public void setI18nId(long i18nId) {
        this.i18nId = i18nId;
    }
}
