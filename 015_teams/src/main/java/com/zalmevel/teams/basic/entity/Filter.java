/*
 * Collects the criteria for a list or search query in one serializable object, mostly as plain
 * fields with pass-through accessors. A few accessors derive values: setCommentType turns a preset
 * string into a comment-time bound or the noComment flag relative to the current clock, and
 * setKeywords splits a non-blank keyword string into keywordArray and keywordCondition.
 * getTaskGtDate and getTaskLtDate round the task dates according to the two WithTime flags and
 * store the rounded value back. Three enum-typed fields are exposed as strings by their getters,
 * so callers compare constant names.
 */
package com.zalmevel.teams.basic.entity;

import com.zalmevel.teams.security.CommonUtils;
import com.zalmevel.teams.security.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 查询过滤条件
 */
public class Filter implements Serializable {
	public static enum FinishStatus {
		close(), open()
	}

	/**
	 * getType hands out the constant name as a string, so renaming a constant changes the value
	 * that query code receives.
	 */
	public static enum TypeFilter {
		mineMgrAndPart, mine, upcoming, myReview,
		mineManager, mineCreate, mineParticipants, watched,
		shareToMe,
		unRead,
		inReview,
		read,
		newComment, // 新评论
		subordinates, // 下属
		finished, // 完成
		mineFinished, // 我完成的
		containFinished, // 包含完成任务（日程/工作汇报）
		drafts, // 草稿
		update, // 更新
		all, // 全部
		searchAll, noShare, allWithoutPermission,
		deletor,
		openSea, // 开放空间
		systemManager, // 系统管理员
		shareout, // 【共享给别人】的资源
		poolAll, // 任务池
		newDistribution, // 新分派
		employee, tenant,
		custom, // 自定义
		createManager, createMgrSub,
		approval, // 快速审批（审批）
		approvalSubmit,
		pcpaas,
		invalid, // 无效
		mineMgrAndSubMgr, // 我创建的负责，协作的
		follow,
		taskTrack, // 跟踪任务
		projectMonitor, // pc端项目监控进来的请求
		finishReview, // 完成评审
		modifyReview, // 修改评审
		receiveReview, // 领取评审
		statusSwitchReview,
	}

	/**
	 * Unlike type, flowType is returned by getFlowType as the enum itself, not as a string.
	 */
	public static enum FlowType {
		todo, finished, done, flowSequence, carbonCopy
	}

	/**
	 * getMinePrtTaskType returns name() of the constant while setMinePrtTaskType takes the enum,
	 * so the property reads as a String but is written as this type.
	 */
	public static enum MinePrtTaskTypeFilter {
		// 只查询 - 我的协作+我负责的+我创建的
		mineMgrAndPart,
		// 只查询我参与的协作
		mine,
		// 只查询我的任务
		mineManager,
		// 只查询我跟进的任务
		mineParticipants,
		// 只查询我创建的任务
		mineCreate,
		// 只查询共享给我的任务
		shareToMe,
		// 只查询我关注的任务
		watched,
		// 查询全部
		all

	}

	/**
	 * Exposed as a string through getSubordinateType, which yields null when no value was set.
	 */
	public static enum SubordinateType {
		// 只查询直属下级员工（所有）
		senior,
		// 查询所有员工（不区分直属下级跟其他人）
		othersenior
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public Date getFormGtDate() {
		return formGtDate;
	}

	public void setFormGtDate(Date formGtDate) {
		this.formGtDate = formGtDate;
	}

	public Date getFormLtDate() {
		return formLtDate;
	}

	public void setFormLtDate(Date formLtDate) {
		this.formLtDate = formLtDate;
	}

	public String[] getFormtypes() {
		return formtypes;
	}

	public void setFormtypes(String[] formtypes) {
		this.formtypes = formtypes;
	}

	private Long targetId;
	private Date formGtDate;
	private Date formLtDate;
	private String[] formtypes;

	/**
	 * Fixed so serialized Filter instances stay readable across builds; changing it breaks
	 * deserialization of earlier forms.
	 */
	private static final long serialVersionUID = 3731083830450260683L;
	private Long creator;
	private Long primary;
	private Long[] participants;
	private Long[] primarys;
	private Date searchTime;
	private String searchType;// search channelId,channelType
	private Date ltCommentTime;
	private Date gtCommentTime;
	/**
	 * Set to true by setCommentType("none"); no preset sets it back, so clearing it needs
	 * setNoComment(false).
	 */
	private boolean noComment;
	private boolean unread;
	private String commentType;
	private FinishStatus status;
	private Long[] mainlines;
	private Long[] tags;
	private TypeFilter type;
	private FlowType flowType;
	private SubordinateType subordinateType;// 列举的是非责任人部分的下属，列表中的所有人
	private String keywords;
	private String[] keywordArray;
	private String keywordCondition;
	/**
	 * Untyped and reached only through the deprecated accessors; nothing in this class reads it.
	 */
	private Object flowFilter;
	private Date taskGtDate;
	private Date taskLtDate;
	// 为false时开始时间清到当天开始、结束时间设为当天结束；为true时保留时分秒
	private boolean taskGtDateWithTime;
	/**
	 * Consulted only when getTaskLtDate runs: false rounds taskLtDate to the end of its day, true
	 * to the end of its second.
	 */
	private boolean taskLtDateWithTime;
	private Long empDepartmentId;
	private List<Long> empDeptIds;// 选定部门及下级部门
	private List<Long> empChannelIds;
	private Date reportGtDate;
	private Date reportLtDate;
	private List<Long> formIds;
	private Long[] creators;
	private Long[] managers;

	/** 是否查询子部门和孙子部门记录 */
	private boolean querySub = false;

	// 是否包含重复工作汇报
	private String showRepeat;

	/**
	 * 日报内容 1 日报没有被查看 2 日报已经阅读 3 阅读日报 4 未阅读日报 5 没有日报 6 发送日报
	 */
	private String readType;

	/** 工作汇报 选定部门 */
	private List<Long> departments;

	/** 工作汇报 选择岗位 */
	private List<Long> positions;

	/** 工作汇报 选择人员 */
	private List<Long> users;

	/** 工作汇报--总电脑数 */
	private int total;

	/** 工作汇报--有效电脑数 */
	private int monthActive;
	
	/** 工作汇报--离职电脑数 */
	private int monthDimission;
	
	// 增加标签，主线过滤
	private List<Long> tagRelEntityIds;

	private List<Long> mainlineRelEntityIds;

	private List<Long> watchEntityIds;

	private String tenantKey;

	private MinePrtTaskTypeFilter minePrtTaskType;

	// 当前登录用户的密级
	private Integer userSecretLevel;
	
	/**
	 * Returns null when unset, otherwise the declared name, e.g. MinePrtTaskTypeFilter.watched
	 * gives "watched".
	 */
	public String getMinePrtTaskType() {
		return minePrtTaskType == null ? null : minePrtTaskType.name();
	}
	
    public void setMinePrtTaskType(MinePrtTaskTypeFilter minePrtTaskType) {
        this.minePrtTaskType = minePrtTaskType;
    }

	/**
	 * Shifts the current moment by whole days in the default time zone and keeps the time of day;
	 * e.g. addDay(-7) at 10:30 on the 3rd gives 10:30 in the previous month, because Calendar
	 * carries the change across month boundaries.
	 */
	private Date addDay(int day) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, day);
		return cal.getTime();
	}

	public String getCommentType() {
		return commentType;
	}

	public Long getCreator() {
		return creator;
	}

	@Deprecated
	public Object getFlowFilter() {
		return flowFilter;
	}

	public Date getGtCommentTime() {
		return gtCommentTime;
	}

	/**
	 * Turns a whitespace-only value into null and stores that back in keywords, so reads after
	 * this one see null too; keywordArray and keywordCondition are left as they were.
	 */
	public String getKeywords() {
		if (keywords != null && "".equals(keywords.trim())) {
			keywords = null;
		}
		return keywords;
	}

	public Date getLtCommentTime() {
		return ltCommentTime;
	}

	public Long[] getMainlines() {
		return mainlines;
	}

	public Long[] getParticipants() {
		return participants;
	}

	public Long getPrimary() {
		return primary;
	}

	public Long[] getPrimarys() {
		return primarys;
	}

	public Date getSearchTime() {
		return searchTime;
	}

	public String getSearchType() {
		return searchType;
	}

	public FinishStatus getStatus() {
		return status;
	}

	public Long[] getTags() {
		return tags;
	}

	/**
	 * With taskGtDateWithTime false the date is cut to the start of its day via
	 * DateUtils.clearTime, otherwise to the start of its second; the result overwrites taskGtDate,
	 * so turning the flag on after a read cannot bring back the dropped time of day.
	 */
	public Date getTaskGtDate() {
		if (!taskGtDateWithTime)
			taskGtDate = DateUtils.clearTime(taskGtDate);
		else
			taskGtDate = DateUtils.setTimeToStartOfSecond(taskGtDate);
		return taskGtDate;
	}

	public int getMonthDimission() {
		return monthDimission;
	}

	public void setMonthDimission(int monthDimission) {
		this.monthDimission = monthDimission;
	}

	/**
	 * Mirror of getTaskGtDate for the upper bound: 14:05:30.250 becomes the end of that day when
	 * the flag is false, or the end of second 14:05:30 when true, and the rounded value replaces
	 * taskLtDate.
	 */
	public Date getTaskLtDate() {
		if (!taskLtDateWithTime)
			taskLtDate = DateUtils.setTimeToEndOfDay(taskLtDate);
		else
			taskLtDate = DateUtils.setTimeToEndOfSecond(taskLtDate);
		return taskLtDate;
	}

	/**
	 * Enum toString is not overridden, so this yields the constant name, e.g. TypeFilter.myReview
	 * gives "myReview", or null when no type was set.
	 */
	public String getType() {
		return type == null ? null : type.toString();
	}

	public boolean isNoComment() {
		return noComment;
	}

	/**
	 * The raw string is always stored; an exact, case-sensitive match then derives one criterion
	 * from the current clock: the _no presets set ltCommentTime, the _yes presets set
	 * gtCommentTime, and "none" sets noComment. E.g. "three_day_no" at noon gives ltCommentTime
	 * three days earlier at noon. An unknown value derives nothing and leaves bounds from earlier
	 * calls in place.
	 */
	public void setCommentType(String commentType) {

		this.commentType = commentType;

		if ("one_mounth_no".equals(commentType)) {
			setLtCommentTime(addDay(-30));
		} else if ("one_weak_no".equals(commentType)) {
			setLtCommentTime(addDay(-7));
		} else if ("three_day_no".equals(commentType)) {
			setLtCommentTime(addDay(-3));
		} else if ("one_day_no".equals(commentType)) {
			setLtCommentTime(addDay(-1));
		} else if ("none".equals(commentType)) {
			setNoComment(true);
		} else if ("one_weak_yes".equals(commentType)) {
			setGtCommentTime(addDay(-7));
		} else if ("one_mounth_yes".equals(commentType)) {
			setGtCommentTime(addDay(-30));
		}
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	@Deprecated
	public void setFlowFilter(Object flowFilter) {
		this.flowFilter = flowFilter;
	}

	public void setGtCommentTime(Date gtCommentTime) {
		this.gtCommentTime = gtCommentTime;
	}

	/**
	 * Splits only non-blank input: the "type" entry of the map from CommonUtils.splitKeywords
	 * becomes keywordCondition and the "str" entry becomes keywordArray, and the casts throw
	 * ClassCastException if those entries hold other types; blank or null input stores the raw
	 * value and keeps any earlier derived pair.
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
		if (StringUtils.isNotBlank(this.keywords)) {
			Map<String, Object> keywordMap = CommonUtils.splitKeywords(this.keywords);
			this.keywordCondition = (String) keywordMap.get("type");
			this.keywordArray = (String[]) keywordMap.get("str");
		}
	}

	public void setLtCommentTime(Date ltCommentTime) {
		this.ltCommentTime = ltCommentTime;
	}

	public void setMainlines(Long[] mainlines) {
		this.mainlines = mainlines;
	}

	public void setNoComment(boolean noComment) {
		this.noComment = noComment;
	}

	public void setParticipants(Long[] participants) {
		this.participants = participants;
	}

	public void setPrimary(Long primary) {
		this.primary = primary;
	}

	public void setPrimarys(Long[] primarys) {
		this.primarys = primarys;
	}

	public void setSearchTime(Date searchTime) {
		this.searchTime = searchTime;
	}

	/**
	 * 快速搜索--渠道
	 * 
	 * @param searchType
	 */
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public void setStatus(FinishStatus status) {
		this.status = status;
	}

	public void setTags(Long[] tags) {
		this.tags = tags;
	}

	public void setTaskGtDate(Date taskGtDate) {
		this.taskGtDate = taskGtDate;
	}

	public void setTaskLtDate(Date taskLtDate) {
		this.taskLtDate = taskLtDate;
	}

	public void setType(TypeFilter type) {
		this.type = type;
	}

	public Long getEmpDepartmentId() {
		return empDepartmentId;
	}

	public void setEmpDepartmentId(Long empDepartmentId) {
		this.empDepartmentId = empDepartmentId;
	}

	/**
	 * Same string form as getType: the constant name, or null when unset.
	 */
	public String getSubordinateType() {
		return subordinateType == null ? null : subordinateType.toString();
	}

	public void setSubordinateType(SubordinateType subordinateType) {
		this.subordinateType = subordinateType;
	}

	public String[] getKeywordArray() {
		return keywordArray;
	}

	public String getKeywordCondition() {
		return keywordCondition;
	}

	/**
	 * Overrides the condition derived by setKeywords; a later non-blank setKeywords replaces it
	 * again.
	 */
	public void setKeywordCondition(String keywordCondition) {
		this.keywordCondition = keywordCondition;
	}

	public List<Long> getEmpChannelIds() {
		return empChannelIds;
	}

	public void setEmpChannelIds(List<Long> empChannelIds) {
		this.empChannelIds = empChannelIds;
	}

	public Date getReportGtDate() {
		return reportGtDate;
	}

	public void setReportGtDate(Date reportGtDate) {
		this.reportGtDate = reportGtDate;
	}

	public Date getReportLtDate() {
		return reportLtDate;
	}

	public void setReportLtDate(Date reportLtDate) {
		this.reportLtDate = reportLtDate;
	}

	public List<Long> getFormIds() {
		return formIds;
	}

	public void setFormIds(List<Long> formIds) {
		this.formIds = formIds;
	}

	public Long[] getCreators() {
		return creators;
	}

	public void setCreators(Long[] creators) {
		this.creators = creators;
	}

	public Long[] getManagers() {
		return managers;
	}

	public void setManagers(Long[] managers) {
		this.managers = managers;
	}

	public List<Long> getEmpDeptIds() {
		return empDeptIds;
	}

	public void setEmpDeptIds(List<Long> empDeptIds) {
		this.empDeptIds = empDeptIds;
	}

	public boolean isQuerySub() {
		return querySub;
	}

	public void setQuerySub(boolean querySub) {
		this.querySub = querySub;
	}

	public String getShowRepeat() {
		return showRepeat;
	}

	public List<Long> getDepartments() {
		return departments;
	}

	public void setDepartments(List<Long> departments) {
		this.departments = departments;
	}

	public List<Long> getPositions() {
		return positions;
	}

	public void setPositions(List<Long> positions) {
		this.positions = positions;
	}

	public List<Long> getUsers() {
		return users;
	}

	public void setUsers(List<Long> users) {
		this.users = users;
	}

	/**
	 * Returns 0 when never set, since total is a primitive int; monthActive and monthDimission
	 * behave the same way.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getMonthActive() {
		return monthActive;
	}

	public void setMonthActive(int monthActive) {
		this.monthActive = monthActive;
	}

	public void setShowRepeat(String showRepeat) {
		this.showRepeat = showRepeat;
	}

	public FlowType getFlowType() {
		return flowType;
	}

	public void setFlowType(FlowType flowType) {
		this.flowType = flowType;
	}

	public String getReadType() {
		return readType;
	}

	public void setReadType(String readType) {
		this.readType = readType;
	}

	public List<Long> getTagRelEntityIds() {
		return tagRelEntityIds;
	}

	public void setTagRelEntityIds(List<Long> tagRelEntityIds) {
		this.tagRelEntityIds = tagRelEntityIds;
	}

	public List<Long> getMainlineRelEntityIds() {
		return mainlineRelEntityIds;
	}

	public void setMainlineRelEntityIds(List<Long> mainlineRelEntityIds) {
		this.mainlineRelEntityIds = mainlineRelEntityIds;
	}

	public List<Long> getWatchEntityIds() {
		return watchEntityIds;
	}

	public void setWatchEntityIds(List<Long> watchEntityIds) {
		this.watchEntityIds = watchEntityIds;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	/**
	 * Read by getTaskGtDate on each call, so the flag must be set before the first read for the
	 * intended rounding to apply.
	 */
	public boolean isTaskGtDateWithTime() {
		return this.taskGtDateWithTime;
	}

	public void setTaskGtDateWithTime(boolean taskGtDateWithTime) {
		this.taskGtDateWithTime = taskGtDateWithTime;
	}

	public boolean isTaskLtDateWithTime() {
		return this.taskLtDateWithTime;
	}

	public void setTaskLtDateWithTime(boolean taskLtDateWithTime) {
		this.taskLtDateWithTime = taskLtDateWithTime;
	}

	/**
	 * Null until set, since the level is a boxed Integer.
	 */
	public Integer getUserSecretLevel() {
		return userSecretLevel;
	}

	public void setUserSecretLevel(Integer userSecretLevel) {
		this.userSecretLevel = userSecretLevel;
	}
}
