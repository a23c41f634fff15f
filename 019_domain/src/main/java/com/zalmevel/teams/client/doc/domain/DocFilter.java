/*
 * Gathers the criteria for a document list query: view type, people, dates, tags, keywords,
 * comment activity, organization scope and free-form extras. Most properties are plain fields, but
 * several accessors derive or rewrite state. setKeywords splits the text into keywordArray and
 * keywordCondition, and setCommentType turns a preset code into a comment-time bound measured from
 * now. The task date getters normalize their dates and store them back on every read, as the
 * WithTime flags direct. Enum filters such as type and subordinateType are handed out as strings,
 * or null when unset.
 */
package com.zalmevel.teams.client.doc.domain;

import com.zalmevel.teams.client.doc.util.DocCommonUtils;
import com.zalmevel.teams.client.doc.util.DocDateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DocFilter implements Serializable {
    private Long targetId;

    private Date formGtDate;

    private Date formLtDate;

    private String[] formtypes;

    private static final long serialVersionUID = 3731083830450260683L;

    public static enum FinishStatus {
        /**关闭**/
        close,
        /**开启**/
        open
    }
    /**
     * getType hands out the constant's name as a string, so renaming a constant changes the value
     * every consumer receives.
     */
    public static enum TypeFilter {
        /**我的汇报，抄送**/
        mineMgrAndPart,
        /**关注的文档**/
        subscribe,
        /**与我相关**/
        mine,
        upcoming,
        /**审批中**/
        myReview,
        /**我管理的**/
        mineManager,
        /**我创建的**/
        mineCreate,
        /**我参与的**/
        mineParticipants,
        /**知会我的**/
        watched,
        /**分享给我的**/
        shareToMe,
        unRead,
        /**待审批**/
        inReview,
        read,
        /**有新评论**/
        newComment,
        subordinates,
        finished,
        mineFinished,
        containFinished,
        /**草稿文档**/
        drafts,
        /**有更新**/
        update,
        all,
        searchAll,
        noShare,
        allWithoutPermission,
        deletor,
        /**外部文档**/
        openSea,
        /**租户管理员视图**/
        systemManager,
        /**分享出去的**/
        shareout,
        poolAll,
        /**新文档**/
        newDistribution,
        employee,
        tenant,
        custom,
        /**我管理的文件夹的文档视图，即：我作为文件夹管理员**/
        createManager,
        /**来源文档汇报-创建查询**/
        createMgrSub,
        approval,
        approvalSubmit,
        pcpaas,
        invalid,
        /**我汇报的文档**/
        mineMgrAndSubMgr,
        /**关注文档视图**/
        follow,
        taskTrack,
        projectMonitor,
        finishReview,/**完成情况审核**/
        modifyReview,/**修改审核**/
        receiveReview,/**接收审核**/
        statusSwitchReview,/**状态切换审核**/
        shareInner
    };
    /**
     * Overwrites the condition that setKeywords derives. A later setKeywords with non-blank text
     * replaces it again, so call order decides which value wins.
     */
    public void setKeywordCondition(String keywordCondition) {
        this.keywordCondition = keywordCondition;
    }

    /**
     * Unlike type and subordinateType, getFlowType returns this enum itself rather than its name.
     */
    public static enum FlowType {
        todo,
        finished,
        done,
        flowSequence,
        carbonCopy
    };

    public static enum SubordinateType {
        senior,
        othersenior
    };

    private Long creator;

    private Long primary;

    private Long[] participants;

    private Long[] primarys;

    private Date searchTime;

    private String searchType;

    private Date ltCommentTime;

    private Date gtCommentTime;

    /**
     * setCommentType("none") sets this to true, and no other comment code resets it.
     */
    private boolean noComment;

    private boolean unread;

    private boolean querySub = false;

    private String showRepeat;

    private String readType;

    private List<Long> departments;

    private List<Long> positions;

    private List<Long> users;

    private int total;

    private int monthActive;

    private int monthDimission;

    private String commentType;

    private FinishStatus status;

    private Long[] mainlines;

    private Long[] tags;

    private TypeFilter type;

    private FlowType flowType;

    private SubordinateType subordinateType;

    private String keywords;

    /**
     * Only setKeywords fills this, from the "str" entry of the split map. There is no setter, and
     * blank keywords leave the previous array in place.
     */
    private String[] keywordArray;

    private String keywordCondition;

    private List<FolderPermission> permissions;

    private Object flowFilter;

    private Date taskGtDate;

    private Date taskLtDate;

    private List<Long> tagRelEntityIds;

    private List<Long> mainlineRelEntityIds;

    private List<Long> watchEntityIds;

    private String tenantKey;
    
    private DocType[] docType;

    private String showSummary;

    private String extraType;

    private Map<String, Object> extra;

    /**
     * Picks how getTaskGtDate normalizes: false sends the date through DocDateUtils.clearTime,
     * true through setTimeToStartOfSecond. The matching Lt flag does the same for getTaskLtDate.
     */
    private boolean taskGtDateWithTime;

    private boolean taskLtDateWithTime;

    /**
     * 工作汇报筛选人员所在部门id
     */
    private Long empDepartmentId;

    /**
     * 工作汇报筛选人员所在分部id集合
     */
    private List<Long> empDeptIds;

    /**
     * 工作汇报筛选人员所在频道id集合
     */
    private List<Long> empChannelIds;

    public List<FolderPermission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<FolderPermission> permissions) {
        this.permissions = permissions;
    }

    public DocType[] getDocType() {
        return docType;
    }

    public void setDocType(DocType[] docType) {
        this.docType = docType;
    }

    /**
     * An unset value reads as "0", while the field itself stays null.
     */
    public String getShowSummary() {
        if (showSummary == null) {
            return "0";
        }
        return showSummary;
    }

    public void setShowSummary(String showSummary) {
        this.showSummary = showSummary;
    }

    public String getExtraType() {
        return extraType;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    private MinePrtTaskTypeFilter minePrtTaskType;

    public static enum MinePrtTaskTypeFilter {
        mineMgrAndPart, mine, mineManager, mineParticipants, mineCreate, shareToMe, watched, all
    }

    /**
     * Gives the constant's name, or null when unset, so consumers compare against strings.
     */
    public String getMinePrtTaskType() {
        return minePrtTaskType == null ? null : minePrtTaskType.name();
    }

    public void setMinePrtTaskType(MinePrtTaskTypeFilter minePrtTaskType) {
        this.minePrtTaskType = minePrtTaskType;
    }

    /**
     * 当前时间加上指定天数
     */
    private Date addDay(int day) {
        // Uses the default calendar and the current instant. Adding to DAY_OF_MONTH rolls across
        // month boundaries, so -7 taken from the 3rd of a month lands in the previous month.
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
     * A whitespace-only or empty value is cleared to null in the field on read, so this getter
     * changes state. keywordArray and keywordCondition are not touched here.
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
     * Normalizes the stored date and writes the result back on every call, so the value given to
     * setTaskGtDate is replaced after the first read.
     */
    public Date getTaskGtDate() {
        if (!taskGtDateWithTime) {
            taskGtDate = DocDateUtils.clearTime(taskGtDate);
        } else {
            taskGtDate = DocDateUtils.setTimeToStartOfSecond(taskGtDate);
        }
        return taskGtDate;
    }

    public int getMonthDimission() {
        return monthDimission;
    }

    public void setMonthDimission(int monthDimission) {
        this.monthDimission = monthDimission;
    }

    /**
     * Moves the bound to the end of the day or of the second, by the same flag logic as
     * getTaskGtDate, and stores it back in the field.
     */
    public Date getTaskLtDate() {
        if (!taskLtDateWithTime) {
            taskLtDate = DocDateUtils.setTimeToEndOfDay(taskLtDate);
        } else {
            taskLtDate = DocDateUtils.setTimeToEndOfSecond(taskLtDate);
        }
        return taskLtDate;
    }

    /**
     * Returns the TypeFilter name, e.g. shareToMe, or null when no type was set.
     */
    public String getType() {
        return type == null ? null : type.toString();
    }

    public boolean isNoComment() {
        return noComment;
    }

    /**
     * Maps a preset code to one bound measured from now. The _no codes set ltCommentTime to 30, 7,
     * 3 or 1 days ago, the _yes codes set gtCommentTime to 7 or 30 days ago, and none sets
     * noComment. Any other code only stores the string. Earlier bounds are never cleared, so
     * one_weak_no followed by one_weak_yes leaves both set.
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
     * Non-blank text goes through DocCommonUtils.splitKeywords, whose "type" entry becomes
     * keywordCondition and "str" entry becomes keywordArray. The casts throw ClassCastException if
     * the map holds other types. Null or blank text is stored but leaves both derived values
     * unchanged.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        if (StringUtils.isNotBlank(this.keywords)) {
            Map<String, Object> keywordMap = DocCommonUtils.splitKeywords(this.keywords);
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
     * Returns senior, othersenior or null as a plain string.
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

    private Date reportGtDate;

    private Date reportLtDate;

    private List<Long> formIds;

    private Long[] creators;

    private Long[] managers;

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

    public Integer getUserSecretLevel() {
        return userSecretLevel;
    }

    public void setUserSecretLevel(Integer userSecretLevel) {
        this.userSecretLevel = userSecretLevel;
    }

    private Integer userSecretLevel;

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
