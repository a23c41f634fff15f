/*
 * Holds the per-form reminder texts shown when a submission is accepted or refused, plus audit
 * fields such as creation time and creator. Each text starts from a default built by
 * SystemEnv.getHtmlLabelName and pairs with a label id that defaults to an empty string.
 * getReportRemindRuleList turns the nine texts into an ordered list of maps, and
 * setReportRemindRuleList reads such a list back by matching each map's "key". A list returned by
 * the getter can therefore be passed straight back to the setter.
 */
package com.zalmevel.teams.formreport.ReportRemindRule;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ReportRemindRule extends BaseEntity {

	private static final long serialVersionUID = 124843484269232775L;

	@ApiModelProperty("创建时间")
	private Date createTime;
	@ApiModelProperty("修改时间")
	private Date updateTime;
	/**
	 * ToStringSerializer makes Jackson write this Long as a JSON string, e.g. 123 becomes "123",
	 * instead of a JSON number.
	 */
	@ApiModelProperty("创建人id")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long creator; 
	@ApiModelProperty("是否删除")
	private Integer deleteType; 
	/**
	 * Written as a JSON string for the same reason as creator.
	 */
	@ApiModelProperty("表单id")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long formId; 
	/**
	 * Every default text is computed once per instance, when the object is constructed, so a later
	 * change of language does not refresh texts already held here.
	 */
	@ApiModelProperty("提交表单")
	private String submitReport = SystemEnv.getHtmlLabelName(204402L, "您的数据已提交成功，感谢您的参与");
	@ApiModelProperty("限填一次")
	private String once = SystemEnv.getHtmlLabelName(159517L, "抱歉！你访问的表单限填一次");
	@ApiModelProperty("一天一次")
	private String onceOfDay = SystemEnv.getHtmlLabelName(159519L, "抱歉！你访问的表单每日限填一次");
	@ApiModelProperty("一周一次")
	private String onceOfWeek = SystemEnv.getHtmlLabelName(159521L, "抱歉！你访问的表单每周限填一次");
	@ApiModelProperty("一月一次")
	private String onceOfMonth = SystemEnv.getHtmlLabelName(157412L, "抱歉！你访问的表单每月限填一次");
	@ApiModelProperty("表单开启关闭")
	private String formStop = SystemEnv.getHtmlLabelName(158155L, "抱歉！你访问的表单已停止收集数据");
	@ApiModelProperty("最大数量")
	private String formMaxNum = SystemEnv.getHtmlLabelName(157327L, "抱歉！你访问的表单数据收集已达上限，已停止收集数据！");
	/**
	 * The text contains {beginTime} and {endTime}, the same tokens listed in openDayRule below.
	 */
	@ApiModelProperty("每日开启日期")
	private String openDay = SystemEnv.getHtmlLabelName(204927L, "抱歉！你访问的表单暂未开放。开放时间为{beginTime}~{endTime}");
	/**
	 * Arrays.asList gives a fixed-size list, so calling add or remove on it throws
	 * UnsupportedOperationException. To change the tokens, replace the whole list through
	 * setOpenDayRule.
	 */
	@ApiModelProperty("每日开启日期规则")
	private List<String> openDayRule = Arrays.asList("{beginTime}","{endTime}");
	@ApiModelProperty("每日开启时间")
	private String openTime = SystemEnv.getHtmlLabelName(180351L, "抱歉！你访问的表单暂未开放。每日开启时间为{day-beginTime}-{day-endTime}");
	/**
	 * Holds the tokens found in openTime, and is fixed-size like openDayRule.
	 */
	@ApiModelProperty("每日开启时间规则")
	private List<String> openTimeRule = Arrays.asList("{day-beginTime}","{day-endTime}");
	
	/**
	 * Label ids start as "" rather than null, so a fresh instance reports "" under "labelId".
	 * setReportRemindRuleList can still set an id to null when a matching map has a usable name
	 * but no labelId.
	 */
	@ApiModelProperty("国际化id")
	private String onceId = "";
	@ApiModelProperty("国际化id")
	private String onceOfDayId = "";
	@ApiModelProperty("国际化id")
	private String onceOfWeekId = "";
	@ApiModelProperty("国际化id")
	private String onceOfMonthId = "";
	@ApiModelProperty("国际化id")
	private String formStopId = "";
	@ApiModelProperty("国际化id")
	private String formMaxNumId = "";
	@ApiModelProperty("国际化id")
	private String openDayId = "";
	@ApiModelProperty("国际化id")
	private String openTimeId = "";
	@ApiModelProperty("国际化id")
	private String submitReportId = "";

	/**
	 * Builds a new list on every call, so changing the returned maps does not change this entity.
	 * Each map holds the field values as they are at call time. The order is fixed: submitReport,
	 * once, onceOfDay and onceOfWeek, then onceOfMonth, formStop, formMaxNum, openDay and
	 * openTime.
	 */
	public List<Map<String, Object>> getReportRemindRuleList(){
		List<Map<String, Object>> reportRemindRuleList = new ArrayList<>();
		buildList1(reportRemindRuleList);
		buildList2(reportRemindRuleList);
		return reportRemindRuleList;
	}

	/**
	 * Each entry is an anonymous HashMap subclass filled in an instance initializer block. Because
	 * it is an inner class, it also keeps a reference to this entity.
	 */
	private void buildList1(List<Map<String, Object>> reportRemindRuleList) {
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = -7799626663397475069L;
			{
				put("key","submitReport");
				put("name",submitReport);
				put("labelId",submitReportId);
				// The title joins two labels as "A (B)": the first label, a space, then the second
				// label in parentheses.
				put("title",SystemEnv.getHtmlLabelName(204403L, "提交表单")+" (" + SystemEnv.getHtmlLabelName(205216L, "内部分发和外部分发才会生效") + ")");
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 4205971736504526133L;
			{
				put("key","once");
				put("name",once);
				put("labelId",onceId);
				put("title",SystemEnv.getHtmlLabelName(179331L, "表单仅限提交一次"));
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 3640042303118384474L;
			{
				put("key","onceOfDay");
				put("name",onceOfDay);
				put("labelId",onceOfDayId);
				put("title",SystemEnv.getHtmlLabelName(179335L, "表单每日限填一次"));
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 6709016096849463486L;
			{
				put("key","onceOfWeek");
				put("name",onceOfWeek);
				put("labelId",onceOfWeekId);
				put("title",SystemEnv.getHtmlLabelName(179336L, "表单每周限填一次"));
			}});
	}

	/**
	 * Appends the last five entries. It must run after buildList1 to keep the order described
	 * above.
	 */
	private void buildList2(List<Map<String, Object>> reportRemindRuleList) {
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 8086471858902747828L;
			{
				put("key","onceOfMonth");
				put("name",onceOfMonth);
				put("labelId",onceOfMonthId);
				put("title",SystemEnv.getHtmlLabelName(179337L, "表单每月限填一次"));
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 8708623675839206326L;
			{
				put("key","formStop");
				put("name",formStop);
				put("labelId",formStopId);
				put("title",SystemEnv.getHtmlLabelName(179338L, "表单未开启或已停止提交数据"));
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = -3908469593669903710L;
			{
				put("key","formMaxNum");
				put("name",formMaxNum);
				put("labelId",formMaxNumId);
				put("title",SystemEnv.getHtmlLabelName(179339L, "表单收集数据达到上限"));
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 3209892831913665728L;
			{
				put("key","openDay");
				put("name",openDay);
				put("labelId",openDayId);
				// Only the openDay and openTime entries carry a "rule" key. The value is the same
				// list object as the field, not a copy.
				put("rule",openDayRule);
				put("title",SystemEnv.getHtmlLabelName(179340L, "表单收集数据的开启时段"));
			}});
		reportRemindRuleList.add(new HashMap<String,Object>() {
			private static final long serialVersionUID = 4549992553452239038L;
			{
				put("key","openTime");
				put("name",openTime);
				put("labelId",openTimeId);
				put("rule",openTimeRule);
				put("title",SystemEnv.getHtmlLabelName(179341L, "表单收集数据的每日开启时段"));
			}});
	}

	/**
	 * A null or empty list leaves every field unchanged. Keys are compared with equals, so a key
	 * that is not the exact String never matches, and unknown keys are ignored. "title" and "rule"
	 * are never read. If two maps share a key, the later one wins. The list's elements must be
	 * non-null, because map.get is called on each one.
	 */
	public void setReportRemindRuleList(List<Map<String, Object>> reportRemindRuleList){
		if(CollectionUtils.isNotEmpty(reportRemindRuleList)){
			for (Map<String, Object> map : reportRemindRuleList) {
				// A map whose name is null or "" is skipped entirely, so its labelId is not
				// applied either. A blank name such as " " counts as not empty and is accepted.
				// Example: {key: "once", name: "X"} with no labelId sets once to "X" and onceId to
				// null.
				if("submitReport".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.submitReport = objectToString(map.get("name"));
					this.submitReportId = objectToString(map.get("labelId"));
				}
				if("once".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.once = objectToString(map.get("name"));
					this.onceId = objectToString(map.get("labelId"));
				}
				if("onceOfDay".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.onceOfDay = objectToString(map.get("name"));
					this.onceOfDayId = objectToString(map.get("labelId"));
				}
				if("onceOfWeek".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.onceOfWeek = objectToString(map.get("name"));
					this.onceOfWeekId = objectToString(map.get("labelId"));
				}
				if("onceOfMonth".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.onceOfMonth = objectToString(map.get("name"));
					this.onceOfMonthId = objectToString(map.get("labelId"));
				}
				if("formStop".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.formStop = objectToString(map.get("name"));
					this.formStopId = objectToString(map.get("labelId"));
				}
				if("formMaxNum".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.formMaxNum = objectToString(map.get("name"));
					this.formMaxNumId = objectToString(map.get("labelId"));
				}
				if("openDay".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.openDay = objectToString(map.get("name"));
					this.openDayId = objectToString(map.get("labelId"));
				}
				if("openTime".equals(map.get("key")) && StringUtils.isNotEmpty(objectToString(map.get("name")))){
					this.openTime = objectToString(map.get("name"));
					this.openTimeId = objectToString(map.get("labelId"));
				}
			}
		}
	}
	
	/**
	 * Returns the stored text, which is either the default or the last value set.
	 */
	public String getSubmitReport() {
		return submitReport;
	}

	/**
	 * Unlike setReportRemindRuleList, this setter stores null or empty text exactly as given.
	 */
	public void setSubmitReport(String submitReport) {
		this.submitReport = submitReport;
	}


	public String getSubmitReportId() {
		return submitReportId;
	}

	public void setSubmitReportId(String submitReportId) {
		this.submitReportId = submitReportId;
	}

	/**
	 * Returns the live list, not a copy, so edits made through it show up in later calls to
	 * getReportRemindRuleList.
	 */
	public List<String> getOpenDayRule() {
		return openDayRule;
	}

	/**
	 * The new list is stored as given and is not checked against the placeholders in openDay.
	 */
	public void setOpenDayRule(List<String> openDayRule) {
		this.openDayRule = openDayRule;
	}

	public List<String> getOpenTimeRule() {
		return openTimeRule;
	}

	/**
	 * Stored as given, like openDayRule, and not checked against openTime.
	 */
	public void setOpenTimeRule(List<String> openTimeRule) {
		this.openTimeRule = openTimeRule;
	}

	public String getOnceId() {
		return onceId;
	}

	public void setOnceId(String onceId) {
		this.onceId = onceId;
	}

	public String getOnceOfDayId() {
		return onceOfDayId;
	}

	public void setOnceOfDayId(String onceOfDayId) {
		this.onceOfDayId = onceOfDayId;
	}

	public String getOnceOfWeekId() {
		return onceOfWeekId;
	}

	public void setOnceOfWeekId(String onceOfWeekId) {
		this.onceOfWeekId = onceOfWeekId;
	}

	public String getOnceOfMonthId() {
		return onceOfMonthId;
	}

	public void setOnceOfMonthId(String onceOfMonthId) {
		this.onceOfMonthId = onceOfMonthId;
	}

	public String getFormStopId() {
		return formStopId;
	}

	public void setFormStopId(String formStopId) {
		this.formStopId = formStopId;
	}

	public String getFormMaxNumId() {
		return formMaxNumId;
	}

	public void setFormMaxNumId(String formMaxNumId) {
		this.formMaxNumId = formMaxNumId;
	}

	public String getOpenDayId() {
		return openDayId;
	}

	public void setOpenDayId(String openDayId) {
		this.openDayId = openDayId;
	}

	public String getOpenTimeId() {
		return openTimeId;
	}

	public void setOpenTimeId(String openTimeId) {
		this.openTimeId = openTimeId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getCreator() {
		return creator;
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	public Integer getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
	}

	public Long getFormId() {
		return formId;
	}

	public void setFormId(Long formId) {
		this.formId = formId;
	}

	public String getOnce() {
		return once;
	}

	public void setOnce(String once) {
		this.once = once;
	}

	public String getOnceOfDay() {
		return onceOfDay;
	}

	public void setOnceOfDay(String onceOfDay) {
		this.onceOfDay = onceOfDay;
	}

	public String getOnceOfWeek() {
		return onceOfWeek;
	}

	public void setOnceOfWeek(String onceOfWeek) {
		this.onceOfWeek = onceOfWeek;
	}

	public String getOnceOfMonth() {
		return onceOfMonth;
	}

	public void setOnceOfMonth(String onceOfMonth) {
		this.onceOfMonth = onceOfMonth;
	}

	public String getFormStop() {
		return formStop;
	}

	public void setFormStop(String formStop) {
		this.formStop = formStop;
	}

	public String getFormMaxNum() {
		return formMaxNum;
	}

	public void setFormMaxNum(String formMaxNum) {
		this.formMaxNum = formMaxNum;
	}

	public String getOpenDay() {
		return openDay;
	}

	/**
	 * Replaces the message text only. The tokens in openDayRule are not compared with the new
	 * text.
	 */
	public void setOpenDay(String openDay) {
		this.openDay = openDay;
	}

	public String getOpenTime() {
		return openTime;
	}

	/**
	 * Replaces the text only. openTimeRule is left as it is.
	 */
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	/**
	 * Converts with toString, so a non-String value such as the number 5 becomes "5". A null value
	 * stays null, which StringUtils.isNotEmpty then treats as empty.
	 */
	private String objectToString(Object object){
		return object==null?null:object.toString();
	}

}
