/*
 * Holds one attendance detail record (an employee, a period, a clock-in or a flow such as leave or
 * overtime, plus any appeal and its handling) as a flat Serializable bean for JSON responses.
 * Fields are set one by one through setters, or partly through the eight-argument constructor, and
 * read back unchanged; no getter computes or validates anything. JSON output drops null fields,
 * and several Long ids are written as strings. Records sort by orderTime through compareTo, and
 * each record in a sorted list must have that field set.
 */
package com.zalmevel.teams.attend.entity.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.attend.entity.AttendVacationType;
import com.zalmevel.teams.attend.entity.OattendSginOut;
import com.zalmevel.teams.attend.entity.TimeLength;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.domain.EntityType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Null reference fields are left out of the JSON entirely, but primitive booleans such as hasNext
 * or osignIn are always written, as false when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AttendDetailVo implements Serializable, Comparable<AttendDetailVo> {
    private static final long serialVersionUID = 7646691030220411432L;

    /**
     * The field-level serializer applies to the id property, so it is written as a JSON string
     * such as "123" rather than a number.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    // 人员
    private Long empId;
    // 姓名
    private String empName;
    // user.status
    private UserStatus status;
    // 期间
    private Long periodId;
    private String periodName;
    private String periodStart;
    private String periodEnd;

    // 考勤
    private Date attendDate;
    private String attendDay;
    private Long timecardId;
    private String attendTime;
    // 记录位置
    private String loc;
    // 经纬度
    private String longitude;
    private String latitude;

    // 考勤来源
    private String attendSource;
    // 考勤结果
    private String attendStatus;
    private String finalStatus;

    // 申诉
    private Long appealId;
    // 申诉原因
    private String appealReason;
    // 申诉时间
    private String appealDay;
    // 审批状态
    private String appealStatus;
    // 处理结果
    private String handleStatus;
    // 处理结果描述
    private String handleResult;

    private String empPinyin;
    // 排序时间
    private Date orderTime;
    // 不是排序字段
    private boolean hasNext = false;
    // 客户
    private Long customer;
    // 联系人
    private Long contact;
    // 申诉后面的结果
    private boolean resultAfterAppeal;
    // 流程信息
    private List<Map<String, String>> flowInfo;
    private AttendVacationType vacationType;
    // 缺勤明细
    private String content;
    // 该条明细的详细状态(请假、出差、签卡、加班、外出、休假)
    private EntityType module;
    private Long targetId;

    private String wifiId;
    private String wifiName;
    private boolean allDayFlow;
    private Long handleBy;
    private String handleName;
    private Date handleTime;
    private String suggestion;

    private boolean noWorkDay;
    private boolean nextDay;
    /**
     * A wrapper Integer, so it stays null until set and is then omitted from JSON; callers
     * unboxing it must check for null first.
     */
    private Integer timeAcross;// 跨天天数

    private boolean showAppealBtn;

    private String targetName;
    private String releModuleName;
    private OattendSginOut oattendSginOut;

    private String name;
    private Long statusDetailId;
    private String statusDetailType;
    private String absenteeisTitle;

    private Long signInId;
    private boolean osignIn;
    private Long signOutId;
    private boolean osignOut;
    private String signInMemo;
    private String signOutMemo;
    private String jobNum;
    private String deptName;
    //加班时间范围
    private String overRangeStart;
    private String overRangeEnd;
    private String overLength;
    private String flowStartTime;
    private String flowEndTime;
    //补签卡日期
    private String reissueCardDate;

    //迟到时长
    private TimeLength lateLength;
    //早退时长
    private TimeLength earlyOutLength;
    //严重迟到早退
    private TimeLength seriouslyLateLength;
    private TimeLength seriouslyEarlyLength;
    //考勤状态
    private AttendDayType dayType;

    private String finalInStatus;
    private String finalOutStatus;
    //流程漏打卡时长加减
    private Date missingTimecardAddTime;
    /**
     * The annotation only documents the field in the generated Swagger API description; it has no
     * effect on how the map is serialized.
     */
    @ApiModelProperty("考勤关联人员自定义字段")
    private Map<String, String> empFieldMap;
    private String institution;

    /**
     * Unlike id or empId, this Long has no ToStringSerializer, so it goes out as a JSON number.
     */
    private Long shiftId;

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    /**
     * Declaring the other constructor removes the implicit default one, so this no-argument
     * constructor is what lets Jackson, and callers building the object field by field, create
     * empty instances.
     */
    public AttendDetailVo() {

    }

    /**
     * Fills only the eight listed fields; every other reference field stays null and every boolean
     * stays false until set. The super() call only reaches Object, since the class extends nothing
     * else.
     */
    public AttendDetailVo(Long empId, String empName, Long periodId, String periodName, Date attendDate,
                          String attendDay, String attendStatus, String handleResult) {
        super();
        this.empId = empId;
        this.empName = empName;
        this.periodId = periodId;
        this.periodName = periodName;
        this.attendDate = attendDate;
        this.attendDay = attendDay;
        this.attendStatus = attendStatus;
        this.handleResult = handleResult;
    }


    /**
     * Writing the 64-bit id as a string keeps values above 2^53 exact for JavaScript clients,
     * which would otherwise round them when parsing the number.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getEmpId() {
        return empId;
    }

    public void setEmpId(Long empId) {
        this.empId = empId;
    }

    public Map<String, String> getEmpFieldMap() {
        return empFieldMap;
    }

    public void setEmpFieldMap(Map<String, String> empFieldMap) {
        this.empFieldMap = empFieldMap;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
    }

    /**
     * attendDate holds the day as a Date, while attendDay and attendTime carry the same kind of
     * information as preformatted strings; setting one does not update the others.
     */
    public Date getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(Date attendDate) {
        this.attendDate = attendDate;
    }

    public String getAttendDay() {
        return attendDay;
    }

    public void setAttendDay(String attendDay) {
        this.attendDay = attendDay;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAppealDay() {
        return appealDay;
    }

    public void setAppealDay(String appealDay) {
        this.appealDay = appealDay;
    }

    public String getAppealReason() {
        return appealReason;
    }

    public void setAppealReason(String appealReason) {
        this.appealReason = appealReason;
    }

    public String getAttendSource() {
        return attendSource;
    }

    public void setAttendSource(String attendSource) {
        this.attendSource = attendSource;
    }

    public String getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(String appealStatus) {
        this.appealStatus = appealStatus;
    }

    /**
     * Used only as the sort key in compareTo, so records that will be sorted must have it set.
     */
    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(String attendStatus) {
        this.attendStatus = attendStatus;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getEmpPinyin() {
        return empPinyin;
    }

    public void setEmpPinyin(String empPinyin) {
        this.empPinyin = empPinyin;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getAppealId() {
        return appealId;
    }

    public void setAppealId(Long appealId) {
        this.appealId = appealId;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getTimecardId() {
        return timecardId;
    }

    public void setTimecardId(Long timecardId) {
        this.timecardId = timecardId;
    }

    public String getOverRangeStart() {
        return overRangeStart;
    }

    public void setOverRangeStart(String overRangeStart) {
        this.overRangeStart = overRangeStart;
    }

    public String getOverRangeEnd() {
        return overRangeEnd;
    }

    public void setOverRangeEnd(String overRangeEnd) {
        this.overRangeEnd = overRangeEnd;
    }

    public String getOverLength() {
        return overLength;
    }

    public void setOverLength(String overLength) {
        this.overLength = overLength;
    }

    /**
     * Orders records by orderTime, earliest first: with this at 08:00 and o at 09:00 the result is
     * negative, so Collections.sort puts this first. A null orderTime on either record raises
     * NullPointerException. Equal times compare as 0, and a stable sort such as List.sort then
     * keeps their original order. equals is not overridden, so two records that compare as 0 are
     * still unequal unless they are the same object.
     */
    @Override
    public int compareTo(AttendDetailVo o) {
        return getOrderTime().compareTo(o.getOrderTime());
    }

    /**
     * Jackson names the property hasNext from this "is" getter, and it is always present in JSON
     * because the field is a primitive.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getCustomer() {
        return customer;
    }

    public void setCustomer(Long customer) {
        this.customer = customer;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getContact() {
        return contact;
    }

    public void setContact(Long contact) {
        this.contact = contact;
    }

    /**
     * Only stores the flag; nothing in this class switches attendStatus, finalStatus or
     * handleStatus according to it.
     */
    public boolean isResultAfterAppeal() {
        return resultAfterAppeal;
    }

    public void setResultAfterAppeal(boolean resultAfterAppeal) {
        this.resultAfterAppeal = resultAfterAppeal;
    }

    public List<Map<String, String>> getFlowInfo() {
        return flowInfo;
    }

    public void setFlowInfo(List<Map<String, String>> flowInfo) {
        this.flowInfo = flowInfo;
    }

    public AttendVacationType getVacationType() {
        return vacationType;
    }

    public void setVacationType(AttendVacationType vacationType) {
        this.vacationType = vacationType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Tells which kind of entity the detail comes from, and targetId identifies that entity; the
     * two are set independently, so keeping them in step is up to the caller.
     */
    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getWifiId() {
        return wifiId;
    }

    public void setWifiId(String wifiId) {
        this.wifiId = wifiId;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public boolean isAllDayFlow() {
        return allDayFlow;
    }

    public void setAllDayFlow(boolean allDayFlow) {
        this.allDayFlow = allDayFlow;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getHandleBy() {
        return handleBy;
    }

    public void setHandleBy(Long handleBy) {
        this.handleBy = handleBy;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public Date getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(Date handleTime) {
        this.handleTime = handleTime;
    }

    /**
     * Returns the employee's UserStatus, not an attendance status; for the attendance outcome use
     * getAttendStatus or getFinalStatus.
     */
    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public boolean isNoWorkDay() {
        return noWorkDay;
    }

    public void setNoWorkDay(boolean noWorkDay) {
        this.noWorkDay = noWorkDay;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public boolean isNextDay() {
        return nextDay;
    }

    public void setNextDay(boolean nextDay) {
        this.nextDay = nextDay;
    }

    public boolean isShowAppealBtn() {
        return showAppealBtn;
    }

    public void setShowAppealBtn(boolean showAppealBtn) {
        this.showAppealBtn = showAppealBtn;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getReleModuleName() {
        return releModuleName;
    }

    public void setReleModuleName(String releModuleName) {
        this.releModuleName = releModuleName;
    }

    public OattendSginOut getOattendSginOut() {
        return oattendSginOut;
    }

    public void setOattendSginOut(OattendSginOut oattendSginOut) {
        this.oattendSginOut = oattendSginOut;
    }

    /**
     * No annotation here, but the ToStringSerializer on the id field still makes this property a
     * JSON string.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Without a ToStringSerializer this id is written as a JSON number, unlike the annotated ids
     * such as targetId or handleBy.
     */
    public Long getStatusDetailId() {
        return statusDetailId;
    }

    public void setStatusDetailId(Long statusDetailId) {
        this.statusDetailId = statusDetailId;
    }

    public String getStatusDetailType() {
        return statusDetailType;
    }

    public void setStatusDetailType(String statusDetailType) {
        this.statusDetailType = statusDetailType;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public String getAbsenteeisTitle() {
        return absenteeisTitle;
    }

    public void setAbsenteeisTitle(String absenteeisTitle) {
        this.absenteeisTitle = absenteeisTitle;
    }

    /**
     * signInId and signOutId are written as JSON numbers, and the osignIn and osignOut flags are
     * kept separately, so a set id does not set its flag.
     */
    public Long getSignInId() {
        return signInId;
    }

    public void setSignInId(Long signInId) {
        this.signInId = signInId;
    }

    public Long getSignOutId() {
        return signOutId;
    }

    public void setSignOutId(Long signOutId) {
        this.signOutId = signOutId;
    }

    public String getSignInMemo() {
        return signInMemo;
    }

    public void setSignInMemo(String signInMemo) {
        this.signInMemo = signInMemo;
    }

    public String getSignOutMemo() {
        return signOutMemo;
    }

    public void setSignOutMemo(String signOutMemo) {
        this.signOutMemo = signOutMemo;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getFlowStartTime() {
        return flowStartTime;
    }

    public void setFlowStartTime(String flowStartTime) {
        this.flowStartTime = flowStartTime;
    }

    public String getFlowEndTime() {
        return flowEndTime;
    }

    public void setFlowEndTime(String flowEndTime) {
        this.flowEndTime = flowEndTime;
    }

    public String getReissueCardDate() {
        return reissueCardDate;
    }

    public void setReissueCardDate(String reissueCardDate) {
        this.reissueCardDate = reissueCardDate;
    }

    /**
     * Boolean flags named with an "is" getter appear in JSON as osignIn and osignOut, and default
     * to false.
     */
    public boolean isOsignIn() {
        return osignIn;
    }

    public void setOsignIn(boolean osignIn) {
        this.osignIn = osignIn;
    }

    public boolean isOsignOut() {
        return osignOut;
    }

    public void setOsignOut(boolean osignOut) {
        this.osignOut = osignOut;
    }

    /**
     * These four TimeLength values stay null, and are left out of JSON, until a caller sets them;
     * nothing here derives them from attendTime or the shift.
     */
    public TimeLength getLateLength() {
        return lateLength;
    }

    public void setLateLength(TimeLength lateLength) {
        this.lateLength = lateLength;
    }

    public TimeLength getEarlyOutLength() {
        return earlyOutLength;
    }

    public void setEarlyOutLength(TimeLength earlyOutLength) {
        this.earlyOutLength = earlyOutLength;
    }

    public TimeLength getSeriouslyLateLength() {
        return seriouslyLateLength;
    }

    public void setSeriouslyLateLength(TimeLength seriouslyLateLength) {
        this.seriouslyLateLength = seriouslyLateLength;
    }

    public TimeLength getSeriouslyEarlyLength() {
        return seriouslyEarlyLength;
    }

    public void setSeriouslyEarlyLength(TimeLength seriouslyEarlyLength) {
        this.seriouslyEarlyLength = seriouslyEarlyLength;
    }

    public AttendDayType getDayType() {
        return dayType;
    }

    public void setDayType(AttendDayType dayType) {
        this.dayType = dayType;
    }

    /**
     * finalInStatus and finalOutStatus are stored apart from finalStatus, and setting either one
     * does not change the combined value.
     */
    public String getFinalInStatus() {
        return finalInStatus;
    }

    public void setFinalInStatus(String finalInStatus) {
        this.finalInStatus = finalInStatus;
    }

    public String getFinalOutStatus() {
        return finalOutStatus;
    }

    public void setFinalOutStatus(String finalOutStatus) {
        this.finalOutStatus = finalOutStatus;
    }

    /**
     * May return null when the cross-day count was never set, so callers unboxing it to int must
     * check for null first.
     */
    public Integer getTimeAcross() {
        return timeAcross;
    }

    public void setTimeAcross(Integer timeAcross) {
        this.timeAcross = timeAcross;
    }

    /**
     * Holds a Date rather than a length; any adding or subtracting of time happens outside this
     * bean.
     */
    public Date getMissingTimecardAddTime() {
        return missingTimecardAddTime;
    }

    public void setMissingTimecardAddTime(Date missingTimecardAddTime) {
        this.missingTimecardAddTime = missingTimecardAddTime;
    }
}
