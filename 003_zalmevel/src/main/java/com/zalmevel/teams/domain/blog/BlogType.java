/*
 * Enumerates blog kinds, entry statuses, settings and logged actions, pairing each constant with a
 * Chinese display label returned by getDescription.
 */
package com.zalmevel.teams.domain.blog;

/**
 * 日报类型
 *
 */
public enum BlogType
{
    blog("日报"), 
    share("分享"), 
    disable("禁用"), 
    defMackUpTime("日报补交定义"), 
    writeTime("日报填写时间"), 
    normal("正常"), 
    makeup("补交"), 
    none("未交"), 
    draft("草稿"), 
    mgStart("补交开始时间"),
    mgPeriod("补交有效时间"),
    /** 日报修改有效时间   */
    bePeriod("日报修改有效时间"),
    textualFold("日报折叠状态"), 
    blogScore("评分"), 
    recall("撤回"), 
    create("创建"), 
    CS_CONTACT_ACTION("联系了"), 
    CHECKOUT("签退"), 
    CHECKIN("签到"), 
    OCHECKOUT("外勤签退"), 
    OCHECKIN("外勤签到"), 
    CS_DISTRIBUTE_ACTION("手动派发了"),
    CS_ACCEPTANCE_ACTION("受理了"), 
    CS_FINISHED_ACTION("完成了"), 
    CS_RECEPTION_ACTION("接待了"),
    comment("评论"), 
    finish("完成任务"), 
    reopen("打开已完成的任务"),
    closeml("关闭目标"),
    openml("打开已关闭的目标"),
    accept("同意流程"),
    reject("退回流程");
    
    /**
     * Set once by the constructor from the constant's argument and never changed afterwards.
     */
    private String description;

    BlogType(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Returns the identifier as declared, such as CHECKIN rather than its label, so lookups by
     * name are case-sensitive.
     */
    public String getName()
    {
        return name();
    }
}
