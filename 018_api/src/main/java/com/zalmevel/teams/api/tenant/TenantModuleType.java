/*
 * All module kinds a tenant may have, each with a Chinese display name, plus a name check that
 * lets callers test text before calling valueOf.
 */
package com.zalmevel.teams.api.tenant;

/**
 * 租户有可能用到的所有模块
 */
public enum TenantModuleType {
    placard("公告"),
    tag("标签"),
    hr("人事"),
    teamSharing("团队分享"), //判断分享模块显隐
    blog("工作日报"),
    workreport("计划报告"),
    scrm("SCRM"),
    marketactivity("市场活动"),
    clue("线索"),
    customer("客户"),
    contact("联系人"),
    saleChance("商机"),
    contract("合同"),
    production("产品"),
    competitor("竞争对手"),
    saleTarget("目标管理"),
    orderform("订单"),
    price("价格"),
    capital("资金"),
    quote("报价"),
    signcontract("电子签"),  //与合同区分
    mainline("目标项目"),
    task("任务协作"),
    calendar("日程安排"),
    document("知识文档"),
    workflow("审批"),
    form("业务表单"),
    attend("出勤"),
    sms("短信"),
    kpi("绩效考核"),
    email("邮件"),
    workTrends("工作动态"),
    salarybill("工资单"),
    room("会议管理"),
    logindesign("登录页设置"),
    imVoide("音视频通话"),    //IM 音视频
    invoice("发票助手"), //增值插件 发票云引入-插件
    fna("云报销"),
    intcenter("集成中心"),
    cowork("协作区"),
    odoc("公文管理");

    private String displayName;

    private TenantModuleType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /*判断是否存在*/
    public static boolean contains(String name) {
        // values() returns a fresh array copy on each call, so every check allocates once.
        TenantModuleType[] module = TenantModuleType.values();
        for (TenantModuleType m : module) {
            if (m.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

}
