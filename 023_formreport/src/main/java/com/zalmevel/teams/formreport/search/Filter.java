/*
 * Carries search criteria as a serializable bean: id arrays and lists, date bounds, enum
 * selectors, keywords and counters. Most members only store and return values, but a few derive or
 * normalise them. setCommentType turns a code into comment-time bounds relative to the moment of
 * the call, setKeywords splits non-blank text into keywordCondition and keywordArray through
 * CommonUtils, getKeywords turns blank text into null, and the two task date getters rewrite their
 * dates through DateUtils according to the WithTime flags. Because some getters and setters change
 * other fields, the order of set and get calls affects what is read back.
 */
package com.zalmevel.teams.formreport.search;

import com.zalmevel.teams.formreport.tool.CommonUtils;
import com.zalmevel.teams.security.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索条件
 */
public class Filter implements Serializable {
    private Long targetId;
    private Date formGtDate;
    private Date formLtDate;
    private String[] formtypes;

    /**
     * Fixed id keeps serialized Filter objects readable across recompiles; changing it makes older
     * serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3731083830450260683L;
    private Long creator;
    private Long primary;
    /**
     * Array fields are stored and returned as the same array reference, so the caller and this
     * object share and can change them.
     */
    private Long[] participants;
    private Long[] primarys;
    private Date searchTime;
    private String searchType;
    private Date ltCommentTime;
    private Date gtCommentTime;
    /**
     * Set to true by setCommentType("none"); setCommentType never clears it, so a later comment
     * type leaves it true.
     */
    private boolean noComment;
    private boolean unread;

    /**
     * setKeywords overwrites keywordCondition whenever it receives non-blank text, so an explicit
     * condition only survives if it is set after setKeywords.
     */
    public void setKeywordCondition(String keywordCondition) {
        this.keywordCondition = keywordCondition;
    }

    private String commentType;
    private FinishStatus status;
    private Long[] mainlines;
    private Long[] tags;
    private TypeFilter type;
    private FlowType flowType;
    private SubordinateType subordinateType;
    private String keywords;
    /**
     * Has no setter; only setKeywords fills it, from the "str" entry that
     * CommonUtils.splitKeywords returns.
     */
    private String[] keywordArray;
    private String keywordCondition;

    /**
     * Deprecated catch-all; since Filter is Serializable, whatever object is stored here must be
     * serializable too, or writing the Filter throws NotSerializableException.
     */
    private Object flowFilter;

    private Date taskGtDate;
    private Date taskLtDate;

    /**
     * Both flags start false, so unless they are set the task date getters use clearTime and
     * setTimeToEndOfDay rather than the second-based adjustments.
     */
    private boolean taskGtDateWithTime;
    private boolean taskLtDateWithTime;

    /**
     * 用户部门
     */
    private Long empDepartmentId;

    /**
     * 用户部门和分权范围内的部门ids
     */
    private List<Long> empDeptIds;

    private List<Long> empChannelIds;

    /**
     * 汇报搜索时间-开始
     */
    private Date reportGtDate;

    /**
     * 汇报搜索时间-结束
     */
    private Date reportLtDate;

    private List<Long> formIds;
    private Long[] creators;
    private Long[] managers;

    /**
     * Defaults to false; the int counters below default to 0 and the object fields to null.
     */
    private boolean querySub = false;
    /** 项目标记是否承认重复 */
    private String showRepeat;
    private String readType;
    // 部门
    private List<Long> departments;
    // 岗位
    private List<Long> positions;

    private List<Long> users;
    /**
     * 项目总数
     */
    private int total;

    /**
     * 每月活跃项目数
     */
    private int monthActive;

    /**
     * 当月离职
     */
    private int monthDimission;

    /**
     * 带有标签实体id
     */
    private List<Long> tagRelEntityIds;

    /**
     * 带有主线实体id
     */
    private List<Long> mainlineRelEntityIds;

    /**
     * 关注的实体id
     */
    private List<Long> watchEntityIds;

    private String tenantKey;
    private MinePrtTaskTypeFilter minePrtTaskType;

    /**
     * Returns the constant name as a String, e.g. "mineCreate", or null when unset, while the
     * setter takes the enum.
     */
    public String getMinePrtTaskType() {
        return minePrtTaskType == null ? null
                : minePrtTaskType.name();
    }

    public void setMinePrtTaskType(MinePrtTaskTypeFilter minePrtTaskType) {
        this.minePrtTaskType = minePrtTaskType;
    }

    /**
     * Constant names are exposed verbatim by getMinePrtTaskType, so renaming a constant changes
     * the string callers compare against.
     */
    public enum MinePrtTaskTypeFilter {
        /**
         * 作为负责人/参与人
         */
        mineMgrAndPart,

        /**
         * 作为负责人 和 参与人
         */
        mine,
        /**
         * 作为负责人
         */
        mineManager,
        /**
         * 作为参与人
         */
        mineParticipants,
        /**
         * 作为创建人
         */
        mineCreate,
        /**
         * 分享给我的
         */
        shareToMe,
        /**
         * 关注的
         */
        watched,

        /**
         * 全部（包括有权限的）
         */
        all;

    }

    public enum FinishStatus {
        close,
        open
    }

    /**
     * getType returns toString of these constants, which is the constant name since none overrides
     * it, so the names double as the string values callers see.
     */
    public enum TypeFilter {
        mineMgrAndPart,
        mine,
        upcoming,
        myReview,
        mineManager,
        mineCreate,
        mineParticipants,
        watched,
        shareToMe,
        unRead,
        inReview,
        read,
        newComment,
        subordinates,
        finished,
        mineFinished,
        containFinished,
        drafts,
        update,
        all,
        searchAll,
        noShare,
        allWithoutPermission,
        deletor,
        openSea,
        systemManager,
        shareout,
        poolAll,
        newDistribution,
        employee,// CRM域
        tenant, // CRM域
        custom, // BenchWork通用
        createManager, // BenchWork通用
        createMgrSub, // BenchWork通用
        approval,// 审批
        approvalSubmit,
        pcpaas,
        invalid,//失效、前台修复的数据
        mineMgrAndSubMgr,// 作为负责人+下属负责人
		follow,//关注的
		taskTrack,//任务追踪
		projectMonitor,//项目监测
        finishReview,//完成审核
        modifyReview,//修改审核
        receiveReview,//接受审核
        statusSwitchReview//状态切换审核
    }

    public enum FlowType {
        todo, finished, done, flowSequence, carbonCopy;
    }

    public enum SubordinateType {
        senior,
        othersenior
    }

    /**
     * Moves the current moment by day days in the default time zone, keeping the time of day;
     * Calendar.add rolls over month boundaries, so -30 applied on the 10th lands in the previous
     * month.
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
     * Whitespace-only or empty keywords are replaced by null and the field itself is overwritten,
     * so the stored value stays null afterwards; e.g. "  " becomes null, while " a " is returned
     * untrimmed.
     */
    public String getKeywords() {
        if (this.keywords != null && this.keywords.trim().equals("")) {
            this.keywords = null;
        }
        return this.keywords;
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
     * Adjusts the stored date on every read: with taskGtDateWithTime false it goes through
     * DateUtils.clearTime, otherwise through setTimeToStartOfSecond, and the result is written
     * back to the field. A flag changed later therefore applies to the already adjusted value
     * rather than to the one originally set.
     */
    public Date getTaskGtDate() {
        if (!this.taskGtDateWithTime)
            this.taskGtDate = DateUtils.clearTime(this.taskGtDate);
        else
            this.taskGtDate = DateUtils.setTimeToStartOfSecond(this.taskGtDate);

        return taskGtDate;
    }

    public int getMonthDimission() {
        return monthDimission;
    }

    public void setMonthDimission(int monthDimission) {
        this.monthDimission = monthDimission;
    }

    /**
     * Same write-back pattern as getTaskGtDate for the upper bound: setTimeToEndOfDay when
     * taskLtDateWithTime is false, setTimeToEndOfSecond when true.
     */
    public Date getTaskLtDate() {
        if (!this.taskLtDateWithTime)
            this.taskLtDate = DateUtils.setTimeToEndOfDay(this.taskLtDate);
        else
            this.taskLtDate = DateUtils.setTimeToEndOfSecond(this.taskLtDate);
        return taskLtDate;
    }

    /**
     * Exposes the enum as its name, e.g. TypeFilter.shareToMe gives "shareToMe", or null if no
     * type was set.
     */
    public String getType() {
        return type == null ? null : type.toString();
    }

    public boolean isNoComment() {
        return noComment;
    }

    /**
     * Translates a comment-age code into bounds computed from the time of this call, not of the
     * query. The listed codes ending in _no set ltCommentTime, those ending in _yes set
     * gtCommentTime, and "none" sets noComment. Any other value, including null, is only stored,
     * and bounds set by earlier calls are never cleared.
     */
    public void setCommentType(String commentType) {
        this.commentType = commentType;
        if ("one_mounth_no".equals(commentType)) {
            // E.g. a call at 09:00 with "three_day_no" sets ltCommentTime to 09:00 three days
            // before, keeping the current time of day.
            setLtCommentTime(addDay(-30));
        } else if ("one_weak_no".equals(commentType)) {
            setLtCommentTime(addDay(-7));
        } else if ("three_day_no".equals(commentType)) {
            setLtCommentTime(addDay(-3));
        } else if ("one_day_no".equals(commentType)) {
            setLtCommentTime(addDay(-1));
        } else if ("none".equals(commentType)) {
            // Only sets the flag; ltCommentTime and gtCommentTime keep any earlier values.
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
     * Stores the raw text first, then for non-blank input splits it with
     * CommonUtils.splitKeywords, taking "type" as keywordCondition and "str" as keywordArray. The
     * casts throw ClassCastException if the map holds other types under those keys, and blank or
     * null input leaves both derived fields as they were.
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

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setStatus(FinishStatus status) {
        this.status = status;
    }

    public void setTags(Long[] tags) {
        this.tags = tags;
    }

    /**
     * Stored unadjusted; the time adjustment happens in getTaskGtDate on read.
     */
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
     * Like getType, returns the constant name or null.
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

    /**
     * Backed by the field declared at the end of the class, which starts as null.
     */
    public Integer getUserSecretLevel() {
        return userSecretLevel;
    }

    public void setUserSecretLevel(Integer userSecretLevel) {
        this.userSecretLevel = userSecretLevel;
    }

    private Integer userSecretLevel;
}
