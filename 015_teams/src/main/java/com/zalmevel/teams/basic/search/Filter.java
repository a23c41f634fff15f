/*
 * Carries the criteria for a list or search query in mutable fields: enum selectors for task,
 * flow, subordinate and finish filters, id arrays and lists, and date bounds. Some accessors do
 * more than store a value. setCommentType turns a named period into a comment-time bound or the
 * no-comment flag, and setKeywords splits keyword text into keywordArray and keywordCondition
 * through CommonUtils. The task-date getters rewrite their dates through DateUtils according to
 * the WithTime flags, so those flags must be set before the dates are read.
 */
package com.zalmevel.teams.basic.search;

import com.zalmevel.teams.security.CommonUtils;
import com.zalmevel.teams.security.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Filter implements Serializable {
	/**
	 * FilterType  任务相关过滤条件取值范围
	 *
	 */
	public enum TypeFilter {
		/**
		 * getType returns these constants by name, so renaming any of them changes the string that
		 * callers receive.
		 */
		mineMgrAndPart,//负责人或参与人
		mine,//我完成的
		upcoming,//待评审
		myReview,//我的评审 
		mineManager,//我负责
		mineCreate,//我创建的
		mineParticipants,//我参与的
		watched,//我关注的
		shareToMe,//分享给我的
		unRead,//未读
		inReview,
		read,
		newComment,
		subordinates,
		finished,//已完成
		mineFinished,//我完成的
		containFinished,//包括已完成
		drafts,//草稿箱
		update,//有更新
		all,//全部
		searchAll,//全部
		noShare,//未分享
		allWithoutPermission,//所有任务（无权限）
		deletor,//我删除的
		openSea,//公海
		systemManager,//ES管理员
		shareout,//分享出的
		poolAll,//任务池任务
		newDistribution,//新分发
		employee,//我的员工
		tenant,//租户任务
		custom,//自定义
		createManager,//我创建和负责的-新建任务
		createMgrSub,//下属创建和负责的
		approval,//审批
		approvalSubmit, //审批提交过滤
		pcpaas,//pc互联能力使用
		invalid,//无效的
		mineMgrAndSubMgr,//自己负责的和下属负责的L
		follow,//关注的
		taskTrack,//班次追视
		projectMonitor, //项目协同监控
		finishReview, //待审批完成
		modifyReview, //待审批变更
		receiveReview,//待审批领取
		statusSwitchReview;//待审批状态切换
	}
	
	//流程类型
	public static enum FlowType{
		/**
		 * Unlike the task filter enums, getFlowType returns this as the enum itself, not as a
		 * string.
		 */
		todo,     //待办
		finished, //已办
		done,      //办结
		flowSequence, //我收到的抄送
		carbonCopy //流程抄送
	}
	
	//下属查询类型
	public static enum SubordinateType{
		/**
		 * getSubordinateType converts the chosen constant to its name, or returns null when none
		 * is set.
		 */
		senior,		//直接上级
		othersenior,//其它上级--只有某人的直接下属列表上显示。
	}
	
	//完成情况
	public static enum FinishStatus{
		/**
		 * Returned as the enum itself through getStatus; null means no finish condition was set.
		 */
		close, //关闭
		open; //开放
	}
	
	/**
	 * FilterType  任务相关过滤条件取值范围
	 *
	 */
	public static enum MinePrtTaskTypeFilter {
		/**
		 * A narrower set of task filters than TypeFilter; getMinePrtTaskType returns the chosen
		 * constant's name, so names shared with TypeFilter, such as mine or all, come out as the
		 * same string.
		 */
		mineMgrAndPart,	//负责人或参与人
		mine,	//自定义
		mineManager,	//我负责
		mineParticipants,	//我参与的
		mineCreate,	//我创建的		
		shareToMe,	//分享给我的
		watched,	//我关注的
		all,	//全部
	}
	
	
	/**
	 * Returns null rather than throwing when no filter has been set.
	 */
	public String getMinePrtTaskType() {
		return minePrtTaskType == null ? null : minePrtTaskType.name();
	}


	public void setMinePrtTaskType(MinePrtTaskTypeFilter minePrtTaskType) {
		this.minePrtTaskType = minePrtTaskType;
	}


	private MinePrtTaskTypeFilter minePrtTaskType;//任务过滤类型(mineMgrAndPart 负责人或参与人 ,mine 自定义查询)
	
	
	/**
	 * Shifts the current moment by the given number of days in the default time zone and keeps the
	 * time of day; for example, -7 at 14:30 gives 14:30 seven days earlier.
	 */
	private Date addDay(int day) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, day);
		return cal.getTime();
	}
	
	/**
	 * 获取评论时间类型 one_mounth_yes(一月内) , one_weak_yes(一周内) , three_day_no(三天未更新)
	 * , one_day_no(一天未更新)
	 * 
	 * @return
	 */
	public String getCommentType() {
		return commentType;
	}

	/**
	 * 创建人
	 * 
	 * @return
	 */
	public Long getCreator() {
		return creator;
	}

	/**
	 * 流程类型
	 * 
	 * @return
	 */
	@Deprecated
	public Object getFlowFilter() {
		return flowFilter;
	}

	/**
	 * 最后更新时间大于
	 * 
	 * @return
	 */
	public Date getGtCommentTime() {
		return gtCommentTime;
	}

	/**
	 * 关键词
	 * 
	 * @return
	 */
	public String getKeywords() {
		// Blank keywords are turned into null on read and written back to the field, so later
		// reads also see null; setKeywords itself stores the raw text.
		if (this.keywords != null && "".equals(this.keywords.trim())) {
			this.keywords = null;
		}
		return keywords;
	}

	/**
	 * 
	 * 最后更新时间小于
	 * 
	 * @return ltCommentTime
	 */
	public Date getLtCommentTime() {
		return ltCommentTime;
	}

	/**
	 * 主线
	 * 
	 * @return
	 */
	public Long[] getMainlines() {
		return mainlines;
	}

	/**
	 * 参与过
	 * 
	 * @return
	 */
	public Long[] getParticipants() {
		return participants;
	}

	/**
	 * 我负责的
	 * 
	 * @return
	 */
	public Long getPrimary() {
		return primary;
	}

	/**
	 * 我负责的
	 * 
	 * @return
	 */
	public Long[] getPrimarys() {
		return primarys;
	}

	/**
	 * 查询日期
	 * 
	 * @return
	 */
	public Date getSearchTime() {
		return searchTime;
	}

	/**
	 * 查询类型:创建时间,开始时间, 结束时间
	 * 
	 * @return
	 */
	public String getSearchType() {
		return searchType;
	}

	/**
	 * 完成情况
	 * 
	 * @return
	 */
	public FinishStatus getStatus() {
		return status;
	}

	/**
	 * 已选中的标签
	 * 
	 * @return
	 */
	public Long[] getTags() {
		return tags;
	}

	/**
	 * 查询日期大于
	 * 
	 * @return
	 */
	public Date getTaskGtDate() {
		// Each call passes the stored date through a DateUtils helper chosen by taskGtDateWithTime
		// and writes the result back into the field, so the flag must already be set when the
		// getter is first called. With the flag false, its default, clearTime is used; otherwise
		// setTimeToStartOfSecond is used.
		if(!this.taskGtDateWithTime){
			this.taskGtDate = DateUtils.clearTime(this.taskGtDate);			
		}else {
			this.taskGtDate = DateUtils.setTimeToStartOfSecond(this.taskGtDate);
		}
		
		return taskGtDate;
	}

	/**
	 * 离职时长
	 * 
	 * @return
	 */
	public int getMonthDimission() {
		return monthDimission;
	}

	/**
	 * 离职时长
	 * 
	 * @param monthDimission
	 */
	public void setMonthDimission(int monthDimission) {
		this.monthDimission = monthDimission;
	}

	/**
	 * Mirrors getTaskGtDate for the upper bound: setTimeToEndOfSecond when taskLtDateWithTime is
	 * true, setTimeToEndOfDay when it is false (the default), with the result stored back into the
	 * field on every read.
	 */
	public Date getTaskLtDate() {
		if(this.taskLtDateWithTime){
			this.taskLtDate = DateUtils.setTimeToEndOfSecond(this.taskLtDate);
		}else {
			this.taskLtDate = DateUtils.setTimeToEndOfDay(this.taskLtDate);
		}
		
		return taskLtDate;
	}

	/**
	 * 任务类型
	 * 
	 * @return
	 */
	public String getType() {
		// TypeFilter does not override toString, so this yields the constant name, for example
		// mineManager, or null when no type is set.
		return type == null ? null : type.toString();
	}

	/**
	 * 任务是否没有评论
	 * 
	 * @return
	 */
	public boolean isNoComment() {
		return noComment;
	}

	/**
	 * 获取评论时间类型 one_mounth_yes(一月内) , one_weak_yes(一周内) , three_day_no(三天未更新)
	 * , one_day_no(一天未更新)
	 * 
	 * @param commentType
	 */
	public void setCommentType(String commentType) {
		// The name is stored as given and then mapped to a bound relative to the moment of this
		// call, not to when the query runs. The _no names set ltCommentTime back 30, 7, 3 or 1
		// days, the _yes names set gtCommentTime back 7 or 30 days, and none sets noComment. For
		// example, three_day_no at 09:00 sets ltCommentTime to 09:00 three days earlier. Unmatched
		// names, including null, only store commentType, and bounds or the flag from earlier calls
		// are never cleared.
		this.commentType = commentType;

		if ("one_mounth_no".equals(commentType)) {
			this.setLtCommentTime(addDay(-30));
		} else if ("one_weak_no".equals(commentType)) {
			this.setLtCommentTime(addDay(-7));
		} else if ("three_day_no".equals(commentType)) {
			this.setLtCommentTime(addDay(-3));
		} else if ("one_day_no".equals(commentType)) {
			this.setLtCommentTime(addDay(-1));
		} else if ("none".equals(commentType)) {
			this.setNoComment(true);
		} else if ("one_weak_yes".equals(commentType)) {
			this.setGtCommentTime(addDay(-7));
		} else if ("one_mounth_yes".equals(commentType)) {
			this.setGtCommentTime(addDay(-30));
		}
	}

	/**
	 * 
	 * 创建人
	 * 
	 * @param creator
	 */
	public void setCreator(Long creator) {
		this.creator = creator;
	}

	/**
	 * 流程类型
	 * 
	 * @param flowFilter
	 */
	@Deprecated
	public void setFlowFilter(Object flowFilter) {

		this.flowFilter = flowFilter;
	}

	/**
	 * 最后评论大于
	 * 
	 * @param gtCommentTime
	 */
	public void setGtCommentTime(Date gtCommentTime) {
		this.gtCommentTime = gtCommentTime;
	}

	/**
	 * 
	 * 关键字
	 * 
	 * @param keywords
	 */
	public void setKeywords(String keywords) {
		// For non-blank text, keywordArray is filled from the map's str entry and keywordCondition
		// from its type entry; the casts expect String[] and String and throw ClassCastException
		// otherwise. Blank or null text leaves both derived fields as they were, so a reused
		// filter keeps the split from the previous keywords.
		this.keywords = keywords;
		//比如  0:rtx4:weixin 转成  {"str":["rtx4","weixin"],"type":0}
        if (StringUtils.isNotBlank(this.keywords)) {

            Map<String, Object> keywordMap = CommonUtils.splitKeywords(this.keywords);
            this.keywordCondition = (String) keywordMap.get("type");
            this.keywordArray = (String[]) keywordMap.get("str"); // 搜索键值数组
        }
	}

	/**
	 * 最后评论小于某个时间
	 * 
	 * @param ltCommentTime
	 */
	public void setLtCommentTime(Date ltCommentTime) {
		this.ltCommentTime = ltCommentTime;
	}

	/**
	 * 主线
	 * 
	 * @param mainlines
	 */
	public void setMainlines(Long[] mainlines) {
		this.mainlines = mainlines;
	}

	/**
	 * 是否没有评论
	 * 
	 * @param noComment
	 */
	public void setNoComment(boolean noComment) {
		this.noComment = noComment;
	}

	/**
	 * 参与人
	 * 
	 * @param participants
	 */
	public void setParticipants(Long[] participants) {
		this.participants = participants;
	}

	/**
	 * 责任人
	 * 
	 * @param primary
	 */
	public void setPrimary(Long primary) {
		this.primary = primary;
	}

	/**
	 * 责任人
	 * 
	 * @param primarys
	 */
	public void setPrimarys(Long[] primarys) {
		this.primarys = primarys;
	}

	/**
	 * 值加载此日期一起的任务信息
	 * 
	 * @param searchTime
	 */
	public void setSearchTime(Date searchTime) {
		this.searchTime = searchTime;
	}

	/**
	 * 搜索类型
	 * 
	 * @param searchType
	 */
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	/**
	 * 完成状态
	 * 
	 * @param status
	 */
	public void setStatus(FinishStatus status) {
		this.status = status;
	}

	/**
	 * 标签id
	 * 
	 * @param tags
	 */
	public void setTags(Long[] tags) {
		this.tags = tags;
	}

	/**
	 * 任务创建时间大于
	 * 
	 * @param taskGtDate
	 */
	public void setTaskGtDate(Date taskGtDate) {
		this.taskGtDate = taskGtDate;
	}

	/**
	 * 任务创建时间小于
	 * 
	 * @param taskLtDate
	 */
	public void setTaskLtDate(Date taskLtDate) {
		this.taskLtDate = taskLtDate;
	}

	/**
	 * 任务类型
	 * 
	 * @param type
	 */
	public void setType(TypeFilter type) {
		this.type = type;
	}
	
	public Long getEmpDepartmentId() {
		return empDepartmentId;
	}

	public void setEmpDepartmentId(Long empDepartmentId) {
		this.empDepartmentId = empDepartmentId;
	}
	
	public String getSubordinateType() {
		return this.subordinateType == null ? null :  this.subordinateType.toString();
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

	/**
	 * @return the creators
	 */
	public Long[] getCreators() {
		return creators;
	}

	/**
	 * @param creators the creators to set
	 */
	public void setCreators(Long[] creators) {
		this.creators = creators;
	}
	
	/**
	 * @return the managers
	 */
	public Long[] getManagers() {
		return managers;
	}

	/**
	 * @param managers the managers to set
	 */
	public void setManagers(Long[] managers) {
		this.managers = managers;
	}
	public List< Long > getEmpDeptIds() {
		return empDeptIds;
	}

	public void setEmpDeptIds( List< Long > deps ) {
		this.empDeptIds = deps;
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


	/**
	 * @return the departments
	 */
	public List<Long> getDepartments() {
		return departments;
	}


	/**
	 * @param departments the departments to set
	 */
	public void setDepartments(List<Long> departments) {
		this.departments = departments;
	}


	/**
	 * @return the positions
	 */
	public List<Long> getPositions() {
		return positions;
	}


	/**
	 * @param positions the positions to set
	 */
	public void setPositions(List<Long> positions) {
		this.positions = positions;
	}


	/**
	 * @return the users
	 */
	public List<Long> getUsers() {
		return users;
	}


	/**
	 * @param users the users to set
	 */
	public void setUsers(List<Long> users) {
		this.users = users;
	}


	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}


	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}


	/**
	 * @return the monthActive
	 */
	public int getMonthActive() {
		return monthActive;
	}


	/**
	 * @param monthActive the monthActive to set
	 */
	public void setMonthActive(int monthActive) {
		this.monthActive = monthActive;
	}


	/**
	 * @param showRepeat the showRepeat to set
	 */
	public void setShowRepeat(String showRepeat) {
		this.showRepeat = showRepeat;
	}


	public Long getTargetId() {
		return targetId;
	}


	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	/**
	 * Overrides the condition derived by setKeywords; a later setKeywords call with non-blank text
	 * replaces it again.
	 */
	public void setKeywordCondition(String keywordCondition) {
		this.keywordCondition = keywordCondition;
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

	public boolean isTaskGtDateWithTime() {
		return taskGtDateWithTime;
	}

	public void setTaskGtDateWithTime(boolean taskGtDateWithTime) {
		this.taskGtDateWithTime = taskGtDateWithTime;
	}
	
	public boolean isTaskLtDateWithTime() {
		return taskLtDateWithTime;
	}

	public void setTaskLtDateWithTime(boolean taskLtDateWithTime) {
		this.taskLtDateWithTime = taskLtDateWithTime;
	}
	
	public Integer getUserSecretLevel() {
		return userSecretLevel;
	}

	public void setUserSecretLevel(Integer userSecretLevel) {
		this.userSecretLevel = userSecretLevel;
	}

	private Long targetId;
	private Date formGtDate;
	private Date formLtDate;
	private String[] formtypes;

	/**
	 * Fixed serialization version for Filter; changing it stops filters serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = 3731083830450260683L;
	/**
	 * The single creator id and the creators array are kept independently, and setting one leaves
	 * the other unchanged.
	 */
	private Long creator;
	private String commentType;
	private Date searchTime;
	private String searchType;
	/**
	 * Raw keyword text as set; keywordArray and keywordCondition are derived from it only inside
	 * setKeywords.
	 */
	private String keywords;
	// 关键字分割后数组
	private String[] keywordArray;
	// 关键字的查询条件类型
	private String keywordCondition;
	private String readType;
	private Long[] tags;
	/**
	 * The single responsible id and the primarys array are independent fields, so a caller reading
	 * one does not see values put in the other.
	 */
	private Long primary;
	// 参与人id
	private Long[] participants;
	private Long[] primarys;

	private Long[] mainlines;
	private Date ltCommentTime;
	private Date gtCommentTime;
	/**
	 * Read only through getTaskGtDate, which rewrites it according to taskGtDateWithTime.
	 */
	private Date taskGtDate;
	// 查询事件包括查询日期(23:59:59.999)
	private Date taskLtDate;
	private FinishStatus status;
	private TypeFilter type;
	// 流程类型
	private FlowType flowType;
	// 下属查询类型
	private SubordinateType subordinateType;
	/**
	 * Both flags default to false, so unless they are set, the lower task bound goes through
	 * clearTime and the upper bound through setTimeToEndOfDay.
	 */
	private boolean taskGtDateWithTime;
	private boolean taskLtDateWithTime;
	/**
	 * setCommentType can only switch this on; switching it off takes setNoComment(false).
	 */
	private boolean noComment;
	//是否查询我的未读任务
	private boolean unread;
	//部门领导
	private Long empDepartmentId;
	
	/**
	 * Untyped holder behind the deprecated flow-filter accessors; the getter returns whatever
	 * object was stored, and the caller must cast it.
	 */
	private Object flowFilter;
	
	//我的员工部门
	private List< Long > empDeptIds;

	//我的员工渠道
	private List<Long> empChannelIds;
	// 查询报表开始时间
	private Date reportGtDate;
	// 查询报表结束日期
	private Date reportLtDate;
	// 复合流程 的 表单列表
	private List<Long> formIds;
	// 创建人(数组形式)
	private Long[] creators;
	//负责人(数组形式)
	private Long[] managers;
	//我的下属
	private boolean querySub=false;
	private String showRepeat;
	
	private List<Long> departments;   //部门
	private List<Long> positions;	//职位
	private List<Long> users;     //人员
	/**
	 * These int counts default to 0 rather than null, so an unset value cannot be told apart from
	 * zero.
	 */
	private int total;
	private int monthActive;//在职时长
	private int monthDimission;//离职时长
	
	// 标签实体ids
	private List<Long> tagRelEntityIds;
	
	// 主线实体ids
	private List<Long> mainlineRelEntityIds;
	
	//关注实体ids
	private List<Long> watchEntityIds;
	
	private String tenantKey;
	
	// 用户密级
	private Integer userSecretLevel;
}
