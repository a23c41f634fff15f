/*
 * Builds a lookup from six group names, Text, Number, Date, Time, DataSource and Relate, to lists
 * of RuleComponent entries. Each call to getComponentMap makes fresh lists and puts them into one
 * static map shared by all callers, replacing the lists put there before. It then returns that
 * same map rather than a copy. Before the first call the map is empty.
 */
package com.zalmevel.teams.datarule.core.config.field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置控件与数据源关联项
 */
public class ComponentRelateConfig implements Serializable {

	private static final long serialVersionUID = 8898983801778289562L;

	/**
	 * Filled only by getComponentMap; keys a caller adds itself survive later calls, while the six
	 * group keys are overwritten on each call.
	 */
	private static Map<String, List<RuleComponent>> componentMap = new HashMap<>();

	/**
	 * No entry built here gets a dataType, since none of the constructors used sets it, so it
	 * stays null.
	 */
	public static Map<String, List<RuleComponent>> getComponentMap() {

		// 文本类型
		List<RuleComponent> list_Text = new ArrayList<>();
		// Text also lists the date and time components, so DateComponent and DateInterval appear
		// under both Text and Date, and TimeComponent under both Text and Time.
		list_Text.add(new RuleComponent("Text", "文本"));
		list_Text.add(new RuleComponent("TextArea", "多行文本"));
		list_Text.add(new RuleComponent("Email", "邮箱"));
		list_Text.add(new RuleComponent("Phone", "电话"));
		list_Text.add(new RuleComponent("Mobile", "手机"));
		list_Text.add(new RuleComponent("IDCard", "身份证"));
		list_Text.add(new RuleComponent("DateComponent", "日期"));
		list_Text.add(new RuleComponent("DateInterval", "日期区间"));
		list_Text.add(new RuleComponent("TimeComponent", "时间"));
	
		componentMap.put("Text", list_Text);

		// 数字类型
		List<RuleComponent> list_Number = new ArrayList<>();
		list_Number.add(new RuleComponent("NumberComponent", "数字"));
		list_Number.add(new RuleComponent("Money", "金额"));
		componentMap.put("Number", list_Number);

		// 日期类型
		List<RuleComponent> list_Date = new ArrayList<>();
		// Built as new objects, so editing an entry in one group leaves its twin in Text
		// unchanged.
		list_Date.add(new RuleComponent("DateComponent", "日期"));
		list_Date.add(new RuleComponent("DateInterval", "日期区间"));
		componentMap.put("Date", list_Date);

		// 时间类型
		List<RuleComponent> list_Time = new ArrayList<>();
		list_Time.add(new RuleComponent("TimeComponent", "时间"));
		componentMap.put("Time", list_Time);

		// 数据源类型
		List<RuleComponent> list_dataSource = new ArrayList<>();
		// Every data source entry shares the component key DataSource; the middle argument, kept
		// as sourceType, tells them apart, and the last is the display label.
		list_dataSource.add(new RuleComponent("DataSource", "vacation", "请假类型"));
		list_dataSource.add(new RuleComponent("DataSource", "contractType", "合同类型"));
		list_dataSource.add(new RuleComponent("DataSource", "contractStatus", "合同状态"));
		list_dataSource.add(new RuleComponent("DataSource", "contractPayMethod", "付款方式"));
		list_dataSource.add(new RuleComponent("DataSource", "approverStatus", "审核状态"));
		list_dataSource.add(new RuleComponent("DataSource", "saleType", "商机类型"));
		list_dataSource.add(new RuleComponent("DataSource", "saleSource", "商机来源"));
		list_dataSource.add(new RuleComponent("DataSource", "saleStage", "商机阶段"));
		list_dataSource.add(new RuleComponent("DataSource", "secret", "公开程度"));
		list_dataSource.add(new RuleComponent("DataSource", "grade", "职级"));
		list_dataSource.add(new RuleComponent("DataSource", "position", "岗位"));
		list_dataSource.add(new RuleComponent("DataSource", "taskPriority", "紧急程度"));
		list_dataSource.add(new RuleComponent("DataSource", "taskTypeForm", "任务类型"));
		list_dataSource.add(new RuleComponent("DataSource", "priceUnit", "订单单位"));
		list_dataSource.add(new RuleComponent("DataSource", "orderformInvoiceType", "发票类型"));
		list_dataSource.add(new RuleComponent("DataSource", "capitalAccount", "资金账户"));
		list_dataSource.add(new RuleComponent("DataSource", "mainlineStatus", "项目状态"));
		list_dataSource.add(new RuleComponent("DataSource", "mainlinegroup", "项目分类"));
		list_dataSource.add(new RuleComponent("DataSource", "templateId", "项目模版"));
		list_dataSource.add(new RuleComponent("DataSource", "manualSignFlow", "考勤异常类型"));
		componentMap.put("DataSource", list_dataSource);

		// 数据关联项
		List<RuleComponent> list_Relate = new ArrayList<>();
		// Built with the two-argument constructor like the Text entries, so its sourceType stays
		// null.
		list_Relate.add(new RuleComponent("Employee", "用户选择"));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		list_Relate.add(new RuleComponent("", ""));
		componentMap.put("Relate", list_Relate);

		// Returns the live static map, so a caller's put or remove is seen by every later caller
		// until the next call rebuilds the six keys.
		return componentMap;
	}

}
