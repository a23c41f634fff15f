/*
 * Bundles the criteria for an attendance query into one mutable, serializable bean: tenant,
 * employee and department selectors, a date range or single day, status filters, scope flags and
 * paging settings. A caller either uses one of the two field-setting constructors or the
 * no-argument one followed by setters, then passes the object on. Every getter returns the stored
 * value or reference unchanged, and no setter validates or copies its argument. Several fields
 * start with non-null defaults (isHandle 2, pageNo 1, pageSize 20, unit hour, missingCardType
 * "all"), so an object built without setters still carries those values. The paging group also
 * includes totalCount and hasNext, which have setters, so the same instance can carry paging
 * results back to the caller.
 */
package com.zalmevel.teams.attend.entity.vo;

import com.zalmevel.teams.attend.entity.AttendSeclevel;
import com.zalmevel.teams.attend.enums.AttendAppealType;
import com.zalmevel.teams.attend.enums.AttendUnit;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AttendFilterVo implements Serializable {

	/**
	 * Fixed so that instances serialized by one build still deserialize in another; changing it
	 * makes existing serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4939680764986059621L;
	/**
	 * Both tenant keys are plain, independent fields; nothing in this class falls back from
	 * tenantKey to defaultTenantKey or copies one into the other.
	 */
	private String tenantKey;
    private String defaultTenantKey;
	/**
	 * 员工id
	 */
	private Long empId;
	/**
	 * 搜索类型,用于控制权限
	 */
	private String empSearchType;
	/**
	 * 开始日期
	 */
	private Date beginDate;
	/**
	 * 结束日期
	 */
	private Date endDate;

	/**
	 * Employee selection is spread over several independent fields (empId, this array, onlyEmpIds,
	 * quitEmpIds, userIds). The setter stores the caller's array itself, so later changes to that
	 * array show through getEmpIds.
	 */
	private Long[] empIds;
	/**
	 * Boxed and preset to 2 rather than null. setIsHandle(null) is accepted, and a caller that
	 * then unboxes getIsHandle() to int would throw NullPointerException.
	 */
	private Integer isHandle = 2;

	private String attendStatus; // 考勤状态
    
    /**
     * Multi-value counterpart to attendStatus; the two are separate fields and nothing here keeps
     * them in sync.
     */
    private String[] multiAttendStatus;// 考勤状态
    
    private String[] multiHandleStatus;//处理状态
    
    private List<String> subordinateTypes;

	/**
	 * 考勤结果
	 */
	private String dealResult;

	/**
	 * 考勤日期
	 */
	private Date attendDay;

	/**
	 * 部门
	 */
	private Long departId;

	/**
	 * 部门ids
	 */
	private String deptIds;

	/**
	 * 考勤类型，上班签到，下班签到
	 */
	private String signType;

	/**
	 * 考勤周期时间戳
	 */
	private Long period;

	/**
	 * 职位排序方式[空，自定义]
	 */
	private String positionOrderType;

	/**
	 * Sets only tenant, employee and day, for a single-day lookup. Every other field keeps its
	 * initializer or Java default; for example, pageSize stays 20 and beginDate stays null.
	 */
	public AttendFilterVo(String tenantKey, Long empId, Date attendDay) {
		super();
		this.tenantKey = tenantKey;
		this.empId = empId;
		this.attendDay = attendDay;
	}

	public String getPositionOrderType() {
		return positionOrderType;
	}

	public void setPositionOrderType(String positionOrderType) {
		this.positionOrderType = positionOrderType;
	}

	/**
	 * Range-style constructor that leaves tenantKey null, so a caller that needs tenant scoping
	 * has to call setTenantKey afterwards.
	 */
	public AttendFilterVo(Date beginDate, Date endDate, Long empId, Long departId, String empSearchType) {
		super();
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.empId = empId;
		this.departId = departId;
		this.empSearchType = empSearchType;
	}

	/**
	 * 分页请求 下标从1开始
	 */
	private int pageNo = 1;

	/**
	 * 分页请求 每页返回条数
	 */
	private int pageSize = 20;

	/**
	 * 分页请求 查询总记录数
	 */
	private long totalCount = 0;

	/**
	 * 分页请求 是否有下一页
	 */
	private boolean hasNext = false;
	/**
	 * 是否获取实际考勤计算
	 */
	private boolean actualCal = false;

	/**
	 * 申诉类型
	 */
	private AttendAppealType formType;

	private String formFieldValue;

	private String keywords;
	/**
	 * 包含关注的人
	 */
	private boolean queryConcerned;

	/**
	 * 查询直接下属
	 */
	private boolean queryDirectSub;

	/**
	 * 包含其他下属
	 */
	private boolean queryOtherSub;

	/**
	 * 查询所有
	 */
	private boolean queryAll;

	/**
	 * 查询自己
	 */
	private boolean queryMine;

	/**
	 * 请假id
	 */
	private Long vacationId;

	/**
	 * 请假单位
	 */
	private AttendUnit unit = AttendUnit.hour;

	/**
	 * Explicitly false, which is also the Java default for boolean; queryBtripTime and the other
	 * flags below start false without an initializer.
	 */
	private boolean queryQuit = false;

	private boolean queryBtripTime;

	private boolean queryAppealNum;

	private boolean queryAllFlow;

	private boolean workhourNoPage;

	/**
	 * onlyEmpIds and quitEmpIds are held by reference, like the other list fields, and a null list
	 * and an empty list remain distinct states here.
	 */
	private List<Long> onlyEmpIds;

	private List<Long> quitEmpIds;

	private boolean needPage;

	/**
	 * Held by reference; this class never derives empId or tenantKey from the current user.
	 */
	private SimpleEmployee curUser; // 当前用户

	private List<Long> departIds;

	private List<Long> userIds;

	private List<Long> subcompanyIds;

	private List<Long> positionIds;
	
	private List<Long> hrmStatus;
	
	private List<Long> no6Status;

	public List<Long> getPositionIds() {
		return positionIds;
	}

	public void setPositionIds(List<Long> positionIds) {
		this.positionIds = positionIds;
	}

	private List<Long> configIds;

	private List<String> userNameStrs;

	private boolean queryNoWorkDay;

	private boolean queryNoAttend;

	/**
	 * Free-form string; this class does not restrict it to particular values.
	 */
	private String searchAndOr;
	
	private boolean containOcheck;//是否包含ocheck考勤数据

	private List<String> customExcelHeaders;

	private boolean showAddTime;

	private boolean shiftGroup;

	private boolean abnormalLength;
	
	/**
	 * The annotation only supplies a label to Swagger API documentation; it does not change how
	 * seclevel is stored or serialized.
	 */
	@ApiModelProperty("安全级别")
	private AttendSeclevel seclevel;
	//多选缺卡类型
	private String missingCardType = "all";

	public boolean isAbnormalLength() {
		return abnormalLength;
	}

	public void setAbnormalLength(boolean abnormalLength) {
		this.abnormalLength = abnormalLength;
	}

	public boolean isShowAddTime() {
		return showAddTime;
	}

	public void setShowAddTime(boolean showAddTime) {
		this.showAddTime = showAddTime;
	}

	public boolean isShiftGroup() {
		return shiftGroup;
	}

	public void setShiftGroup(boolean shiftGroup) {
		this.shiftGroup = shiftGroup;
	}

	public List<String> getCustomExcelHeaders() {
		return customExcelHeaders;
	}

	public void setCustomExcelHeaders(List<String> customExcelHeaders) {
		this.customExcelHeaders = customExcelHeaders;
	}

	public String getSearchAndOr() {
		return searchAndOr;
	}

	public void setSearchAndOr(String searchAndOr) {
		this.searchAndOr = searchAndOr;
	}

	/**
	 * Declaring the other constructors removes Java's implicit no-argument constructor, so this
	 * one restores it for code that creates an empty instance and fills it through setters.
	 */
	public AttendFilterVo() {
		super();
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public String getDefaultTenantKey() {
		return defaultTenantKey;
	}

	public void setDefaultTenantKey(String defaultTenantKey) {
		this.defaultTenantKey = defaultTenantKey;
	}

	public Long getEmpId() {
		return empId;
	}

	public void setEmpId(Long empId) {
		this.empId = empId;
	}

	public String getEmpSearchType() {
		return empSearchType;
	}

	public void setEmpSearchType(String empSearchType) {
		this.empSearchType = empSearchType;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Long[] getEmpIds() {
		return empIds;
	}

	public void setEmpIds(Long[] empIds) {
		this.empIds = empIds;
	}

	public Integer getIsHandle() {
		return isHandle;
	}

	public void setIsHandle(Integer isHandle) {
		this.isHandle = isHandle;
	}

	public String getAttendStatus() {
		return attendStatus;
	}

	public void setAttendStatus(String attendStatus) {
		this.attendStatus = attendStatus;
	}

	public String getDealResult() {
		return dealResult;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	public Date getAttendDay() {
		return attendDay;
	}

	public void setAttendDay(Date attendDay) {
		this.attendDay = attendDay;
	}

	public Long getDepartId() {
		return departId;
	}

	public void setDepartId(Long departId) {
		this.departId = departId;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public Long getPeriod() {
		return period;
	}

	public void setPeriod(Long period) {
		this.period = period;
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * pageNo is a primitive int, so the 1-based default can be overwritten with 0 or a negative
	 * value; nothing here rejects it.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Stores any int, including 0; the default is 20 rows per page.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	/**
	 * totalCount and hasNext default to 0 and false. Having setters lets the result side of a
	 * paged query be written back into the same object.
	 */
	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public String[] getMultiAttendStatus() {
		return multiAttendStatus;
	}

	public void setMultiAttendStatus(String[] multiAttendStatus) {
		this.multiAttendStatus = multiAttendStatus;
	}
    
    public String[] getMultiHandleStatus() {
        return multiHandleStatus;
    }

    public void setMultiHandleStatus(String[] multiHandleStatus) {
        this.multiHandleStatus = multiHandleStatus;
    }

    /**
     * Because the field is named hasNext, the bean accessor becomes isHasNext while the property
     * name stays hasNext.
     */
    public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public String getDeptIds() {
		return deptIds;
	}

	public void setDeptIds(String deptIds) {
		this.deptIds = deptIds;
	}

	public boolean isActualCal() {
		return actualCal;
	}

	public void setActualCal(boolean actualCal) {
		this.actualCal = actualCal;
	}

	public AttendAppealType getFormType() {
		return formType;
	}

	public void setFormType(AttendAppealType formType) {
		this.formType = formType;
	}

	public String getFormFieldValue() {
		return formFieldValue;
	}

	public void setFormFieldValue(String formFieldValue) {
		this.formFieldValue = formFieldValue;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public boolean isQueryConcerned() {
		return queryConcerned;
	}

	public void setQueryConcerned(boolean queryConcerned) {
		this.queryConcerned = queryConcerned;
	}

	public boolean isQueryDirectSub() {
		return queryDirectSub;
	}

	public void setQueryDirectSub(boolean queryDirectSub) {
		this.queryDirectSub = queryDirectSub;
	}

	public boolean isQueryOtherSub() {
		return queryOtherSub;
	}

	public void setQueryOtherSub(boolean queryOtherSub) {
		this.queryOtherSub = queryOtherSub;
	}

	public boolean isQueryAll() {
		return queryAll;
	}

	public void setQueryAll(boolean queryAll) {
		this.queryAll = queryAll;
	}

	public boolean isQueryMine() {
		return queryMine;
	}

	public void setQueryMine(boolean queryMine) {
		this.queryMine = queryMine;
	}

	public Long getVacationId() {
		return vacationId;
	}

	public void setVacationId(Long vacationId) {
		this.vacationId = vacationId;
	}

	/**
	 * unit starts as AttendUnit.hour; passing null to setUnit clears that default.
	 */
	public AttendUnit getUnit() {
		return unit;
	}

	public void setUnit(AttendUnit unit) {
		this.unit = unit;
	}

	public boolean isQueryQuit() {
		return queryQuit;
	}

	public void setQueryQuit(boolean queryQuit) {
		this.queryQuit = queryQuit;
	}

	public SimpleEmployee getCurUser() {
		return curUser;
	}

	public void setCurUser(SimpleEmployee curUser) {
		this.curUser = curUser;
	}

	/**
	 * Returns the stored list, not a copy. departIds is separate from the single departId and from
	 * the String deptIds.
	 */
	public List<Long> getDepartIds() {
		return departIds;
	}

	public void setDepartIds(List<Long> departIds) {
		this.departIds = departIds;
	}

	public List<Long> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<Long> userIds) {
		this.userIds = userIds;
	}

	public List<Long> getConfigIds() {
		return configIds;
	}

	public void setConfigIds(List<Long> configIds) {
		this.configIds = configIds;
	}

	public boolean isQueryBtripTime() {
		return queryBtripTime;
	}

	public void setQueryBtripTime(boolean queryBtripTime) {
		this.queryBtripTime = queryBtripTime;
	}

	public boolean isQueryAppealNum() {
		return queryAppealNum;
	}

	public void setQueryAppealNum(boolean queryAppealNum) {
		this.queryAppealNum = queryAppealNum;
	}

	public boolean isQueryAllFlow() {
		return queryAllFlow;
	}

	public void setQueryAllFlow(boolean queryAllFlow) {
		this.queryAllFlow = queryAllFlow;
	}

	public boolean isWorkhourNoPage() {
		return workhourNoPage;
	}

	public void setWorkhourNoPage(boolean workhourNoPage) {
		this.workhourNoPage = workhourNoPage;
	}

	public List<Long> getOnlyEmpIds() {
		return onlyEmpIds;
	}

	public void setOnlyEmpIds(List<Long> onlyEmpIds) {
		this.onlyEmpIds = onlyEmpIds;
	}

	public List<Long> getQuitEmpIds() {
		return quitEmpIds;
	}

	public void setQuitEmpIds(List<Long> quitEmpIds) {
		this.quitEmpIds = quitEmpIds;
	}

	public boolean isQueryNoWorkDay() {
		return queryNoWorkDay;
	}

	public void setQueryNoWorkDay(boolean queryNoWorkDay) {
		this.queryNoWorkDay = queryNoWorkDay;
	}

	public boolean isNeedPage() {
		return needPage;
	}

	public void setNeedPage(boolean needPage) {
		this.needPage = needPage;
	}

	public List<String> getSubordinateTypes() {
		return subordinateTypes;
	}

	public void setSubordinateTypes(List<String> subordinateTypes) {
		this.subordinateTypes = subordinateTypes;
	}

	public List<String> getUserNameStrs() {
		return userNameStrs;
	}

	public void setUserNameStrs(List<String> userNameStrs) {
		this.userNameStrs = userNameStrs;
	}

	public boolean isQueryNoAttend() {
		return queryNoAttend;
	}

	public void setQueryNoAttend(boolean queryNoAttend) {
		this.queryNoAttend = queryNoAttend;
	}

	public List<Long> getHrmStatus() {
		return hrmStatus;
	}

	public void setHrmStatus(List<Long> hrmStatus) {
		this.hrmStatus = hrmStatus;
	}

	public List<Long> getNo6Status() {
		return no6Status;
	}

	public void setNo6Status(List<Long> no6Status) {
		this.no6Status = no6Status;
	}

	public List<Long> getSubcompanyIds() {
		return subcompanyIds;
	}

	public void setSubcompanyIds(List<Long> subcompanyIds) {
		this.subcompanyIds = subcompanyIds;
	}

	public boolean isContainOcheck() {
		return containOcheck;
	}

	public void setContainOcheck(boolean containOcheck) {
		this.containOcheck = containOcheck;
	}

	public AttendSeclevel getSeclevel() {
		return seclevel;
	}

	public void setSeclevel(AttendSeclevel seclevel) {
		this.seclevel = seclevel;
	}

	/**
	 * Defaults to "all" rather than null; setMissingCardType(null) replaces that default.
	 */
	public String getMissingCardType() {
		return missingCardType;
	}

	public void setMissingCardType(String missingCardType) {
		this.missingCardType = missingCardType;
	}
	
}
