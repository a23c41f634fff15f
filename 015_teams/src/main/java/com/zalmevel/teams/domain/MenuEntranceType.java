/*
 * Lists portal menu entrance kinds, each constant holding a fixed Chinese label given at
 * declaration and returned by getDesciption; divider is a separator entry.
 */
package com.zalmevel.teams.domain;

/**
 * <p>
 * 名称：MenuEntranceType
 * </p>
 * <p>
 * 功能描述：门户菜单入口类型
 * </p>
 *
 */
public enum MenuEntranceType {
  blog("工作日报"), task("任务协作"), calendar("日程安排"), document("知识文档"), workflow("审批流程"), mainline(
      "项目管理"), customer("客户"), contact("联系人"), record("客户联系记录"), form("业务表单"), formdatareport(
          "表单上报"), divider("分割线"), marketactivity("市场活动"), clue("线索"), saleChance("商机"), contract(
              "合同"), orderform("订单"), price("价格"), competitor("竞争对手"), sms(
                  "短信"), email("邮件"), workreport("计划报告"), placard("通知公告"), freeForm("自定义表单应用");

  /**
   * Set only by the constructor, so a constant's label never changes.
   */
  private String desciption;

  private MenuEntranceType(String desciption) {
    this.desciption = desciption;
  }

  public String getDesciption() {
    return desciption;
  }
}
