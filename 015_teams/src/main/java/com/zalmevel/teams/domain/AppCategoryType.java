/*
 * Enumerates app-center categories and their entries; each constant stores a label and a number
 * fixed at declaration and read back through two getters, with nothing computed or looked up.
 */
package com.zalmevel.teams.domain;

/**
 * 应用中心分类
 * 每项带描述及入口行号或模块id
 *
 */
public enum AppCategoryType {
  /**
   * Constants with an underscore take as prefix the name of the plain constant listed above them,
   * so report_blog sits under report; the prefix is only part of the name, with no field linking
   * the two.
   */
  report("汇报", 1),
  report_blog("blog", 6),
  report_workreport("workreport", 8),
  report_saleTarget("saleTarget", 21),

  cooperation("协作", 1),
  cooperation_mainline("mainline", 3),
  cooperation_task("task", 1),
  cooperation_calendar("calendar", 7),
  cooperation_document("document", 4),
  cooperation_signcontract("signcontract", 39),
  cooperation_cowork("cowork", 45),

  hrm("HRM", 1),
  hrm_kpi("kpi", 31),
  hrm_hr("hr", 30),
  hrm_attend("attend", 17),
  hrm_salarybill("salarybill", 25),

  workflow("审批", 2),
  workflow_workflow("workflow", 2),
  workflow_odoc("odoc", 44),

  dataCooperation("数据协作", 2),
  dataCooperation_form("form", 11),

  escrow("第三方", 2),

  other("综合办公", 2),
  other_fna("fna", 43),
  other_invoice("invoice", 40),
  other_room("room", 37),
  other_placard("placard", 26),
  other_email("email", 29),
  other_sms("sms", 18),
  other_statisticalReport("statisticalReport", 9),
  other_tag("tag", 35),
  other_wechatService("wechatService", 13),
  other_wechatEnterprise("wechatEnterprise", 10),

  crm("CRM", 3),
  crm_scrm("scrm", 42),
  crm_marketactivity("marketactivity", 23),
  crm_clue("clue", 19),
  crm_customer("customer", 5),
  crm_contact("contact", 12),
  crm_saleChance("saleChance", 14),
  crm_contract("contract", 20),
  crm_orderform("orderform", 33),
  crm_price("price", 34),
  crm_capital("capital", 36),
  crm_quote("quote", 38),
  crm_production("production", 15),
  crm_competitor("competitor", 16),
  crm_crmSummary("crmSummary", 22),

  custom("自定义", 4);

  private String desciption;

  /**
   * Values repeat, e.g. report, cooperation, cooperation_task and hrm all hold 1, so this number
   * alone cannot tell constants apart.
   */
  private Integer lineNumOrModuleId;

  /**
   * Leaves lineNumOrModuleId null, so getLineNumOrModuleId returns null for a constant built this
   * way.
   */
  private AppCategoryType(String desciption) {
    this.desciption = desciption;
  }

  private AppCategoryType(String desciption, Integer lineNumOrModuleId) {
    this.desciption = desciption;
    this.lineNumOrModuleId = lineNumOrModuleId;
  }

  public String getDesciption() {
    return desciption;
  }

  public Integer getLineNumOrModuleId() {
    return lineNumOrModuleId;
  }

}
