/*
 * Tenant kinds with Chinese descriptions; its 21 constants repeat the first 21 TenantSourceEnum
 * entries by name and order, without the i18nId. wechat and enterpriseWeChat share one
 * description, so descriptions cannot be mapped back to a single constant.
 */
package com.zalmevel.teams.api.tenant;

/**
 * 租户类型
 */
public enum TenantType {
    taobao("电商用户"),
    eteams("eteams用户"),
    dingding("钉钉用户"),
    aliyun("阿里云市场"),
    telecomIsmp("电信商务领航平台"),
    lenovo("联想"),
    wechat("企业微信"),
    teambition("teambition"),
    enterpriseWeChat("企业微信"),
    fetion("飞信"),
    biaoge("表格网"),
    feishu("飞书"),
    coderegister("我的销售二维码（未有企业微信）"),
    enterpriseWeChattop("企业微信第三方市场置顶"),
    codeunregister("我的销售二维码（已有企业微信）"),
    eteamswebsiteregister("eteams官网（未有企业微信）"),
    eteamswebsiteunregister("eteams官网（已有企业微信）"),
    weaverwebsiteregister("ec官网（未有企业微信）"),
    weaverwebsiteunregister("ec官网（已有企业微信）"),
    andfx("和办公"),
    invoice("发票云引入");

    private String description;

    private TenantType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
