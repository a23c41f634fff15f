/*
 * Tenant sources, each with a Chinese description and an i18nId integer. The first 21 constants
 * match TenantType by name, order and description; the special_ and eteams_ constants have no
 * TenantType counterpart, so TenantType.valueOf on their names throws IllegalArgumentException.
 */
package com.zalmevel.teams.api.tenant;

/**
 * 租户来源 推广方式
 */
public enum TenantSourceEnum {
    taobao("电商用户", 205956),
    eteams("eteams用户", 205905),
    dingding("钉钉用户", 206224),
    aliyun("阿里云市场", 206509),
    telecomIsmp("电信商务领航平台", 205927),
    lenovo("联想", 206084),
    wechat("企业微信", 209874),
    teambition("teambition", 283787),
    /**
     * Shares its description and i18nId with wechat, so a lookup by i18nId cannot tell the two
     * apart.
     */
    enterpriseWeChat("企业微信", 209874),
    fetion("飞信", 283788),
    biaoge("表格网", 283789),
    feishu("飞书", 205906),

    coderegister("我的销售二维码（未有企业微信）", 283790),
    enterpriseWeChattop("企业微信第三方市场置顶", 206069),
    codeunregister("我的销售二维码（已有企业微信）", 206263),
    eteamswebsiteregister("eteams官网（未有企业微信）", 206287),
    eteamswebsiteunregister("eteams官网（已有企业微信）", 206156),
    weaverwebsiteregister("ec官网（未有企业微信）", 205931),
    weaverwebsiteunregister("ec官网（已有企业微信）", 206304),
    andfx("和办公", 283794),
    invoice("发票云引入", 283795),
    special_project("项目官网", 283796),
    special_hrm("人事官网", 283797),
    special_document("知识官网", 283798),
    special_fna("费控官网", 283799),
    special_cs("客服官网", 283800),
    special_contract("合同官网", 283801),
    special_archive("档案官网", 283803),
    special_purchase("采购官网", 283810),
    eteams_ebuilder("e-builder官网", 283811),
    eteams_cloudstore("云商店官网", 283812),
    special_crm("营销官网", 292921),
    special_intunifyauth("令信通官网", 292922);

    private String desc;
    private Integer i18nId;

    public String getDesc() {
        return desc;
    }

    /**
     * Setters change the single shared constant, so a new value is seen everywhere that constant
     * is used.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getI18nId() {
        return i18nId;
    }

    public void setI18nId(Integer i18nId) {
        this.i18nId = i18nId;
    }

    private TenantSourceEnum(String desc, Integer i18nId) {
        this.desc =  desc;
        this.i18nId = i18nId;
    }
}
