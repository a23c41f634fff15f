/*
 * Carries a meeting's data for a remote request: place, name, time range, linked agenda,
 * description, members, source module, creator and operation, along with settings for type,
 * caller, contact, secrecy, repetition and reminders. It is a plain serializable bean in which
 * each field has a getter and setter that store and return the value unchanged. Nothing checks
 * related fields against each other, such as begin against end time. Only address,
 * customizeAddress and name carry Swagger annotations, and no Jackson settings are applied, so
 * JSON output follows the library defaults.
 */
package com.zalmevel.meeting.api.entity;

import com.zalmevel.teams.domain.EntityType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description 会务 远程请求数据
 */
public class MeetingRemoteBean implements Serializable {


    /**
     * The class declares no serialVersionUID, so the JVM derives one from its structure. Adding,
     * removing or retyping any field changes that id, and bytes serialized with the earlier
     * structure then fail to deserialize.
     */
    private Long id;
    /**
     * The Long ids in this bean have no ToStringSerializer, so Jackson writes them as JSON numbers
     * rather than strings.
     */
    private String tenantKey;

    /**
     * 会议地点
     */
    @ApiModelProperty("会议地点")
    private String address;

    /**
     * 自定义会议地点
     */
    @ApiModelProperty("自定义会议地点")
    private String customizeAddress;

    /**
     * 会议名称
     */
    @ApiModelProperty("会议名称")
    private String name;

    /**
     * 开始时间
     */
    private Date beginDatetime;

    /**
     * 结束时间
     */
    private Date endDatetime;

    /**
     * 关联议程id
     */
    private Long agendaId;

    /**
     * 会议描述
     */
    private String mtDesc;

    /**
     * 参会人员
     */
    private String hrmMembers;

    /**
     * 来源模块
     */
    private EntityType module;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 操作
     */
    private OperateTypeEnum operateType;
    /**
     *会议类型
     */
    private Long mtType;

    /**
     *召集人
     */
    private Long caller;

    /**
     *联系人
     */
    private Long contacter;
    /**
     * 是否立即提醒
     */
    private Integer remindImmediately;

    /**
     * 保密级别
     */
    private Integer secretLevel;

    /**
     * 重复描述
     */
    private String repeatDesc;

    /**
     * 重复规则
     */
    private String repeatRuleEx;

    /**
     * 提醒方式
     */
    private String remindType;
    /**
     * 开始前提醒
     */
    private Integer remindBeforeStart;
    /**
     * 结束前提醒
     */
    private Integer remindBeforeEnd;
    /**
     * 开始前提醒  XX小时前
     */
    private Integer remindHoursBeforeStart;
    /**
     * 开始前提醒  XX分钟前
     */
    private Integer remindTimesBeforeStart;
    /**
     * 结束前提醒  XX小时前
     */
    private Integer remindHoursBeforeEnd;
    /**
     * 结束前提醒  XX分钟前
     */
    private Integer remindTimesBeforeEnd;
    /**
     * Neither requestId nor mould has a comment or annotation, and no code here reads them beyond
     * the accessors. Each is stored and returned exactly as set.
     */
    private Long requestId;
    private String mould;
    /**
     * 附件IDs
     */
    private String mtAccessorys;
    /**
     * Several attachment ids are held in one String. No code here splits or validates it, so the
     * format is fixed by whoever fills and reads the bean.
     */
    public String getMtAccessorys() {
        return mtAccessorys;
    }

    public void setMtAccessorys(String mtAccessorys) {
        this.mtAccessorys = mtAccessorys;
    }

    public String getMould() {
        return mould;
    }

    public void setMould(String mould) {
        this.mould = mould;
    }
    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomizeAddress() {
        return customizeAddress;
    }

    public void setCustomizeAddress(String customizeAddress) {
        this.customizeAddress = customizeAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getBeginDatetime() {
        return beginDatetime;
    }

    public void setBeginDatetime(Date beginDatetime) {
        this.beginDatetime = beginDatetime;
    }

    public Date getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(Date endDatetime) {
        this.endDatetime = endDatetime;
    }

    public Long getAgendaId() {
        return agendaId;
    }

    public void setAgendaId(Long agendaId) {
        this.agendaId = agendaId;
    }

    public String getMtDesc() {
        return mtDesc;
    }

    public void setMtDesc(String mtDesc) {
        this.mtDesc = mtDesc;
    }

    public String getHrmMembers() {
        return hrmMembers;
    }

    public void setHrmMembers(String hrmMembers) {
        this.hrmMembers = hrmMembers;
    }

    /**
     * Stores whichever EntityType the caller supplies. Null is accepted, and no check ties the
     * value to any other field.
     */
    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    /**
     * Stores the OperateTypeEnum constant as given. With Java serialization the constant is
     * written by name, so renaming a constant breaks reading data serialized earlier.
     */
    public OperateTypeEnum getOperateType() {
        return operateType;
    }

    public void setOperateType(OperateTypeEnum operateType) {
        this.operateType = operateType;
    }

    public Long getMtType() {
        return mtType;
    }

    public void setMtType(Long mtType) {
        this.mtType = mtType;
    }

    public Long getCaller() {
        return caller;
    }

    public void setCaller(Long caller) {
        this.caller = caller;
    }

    public Long getContacter() {
        return contacter;
    }

    public void setContacter(Long contacter) {
        this.contacter = contacter;
    }

    public Integer getRemindImmediately() {
        return remindImmediately;
    }

    public void setRemindImmediately(Integer remindImmediately) {
        this.remindImmediately = remindImmediately;
    }

    public Integer getSecretLevel() {
        return secretLevel;
    }

    public void setSecretLevel(Integer secretLevel) {
        this.secretLevel = secretLevel;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public Integer getRemindBeforeStart() {
        return remindBeforeStart;
    }

    public void setRemindBeforeStart(Integer remindBeforeStart) {
        this.remindBeforeStart = remindBeforeStart;
    }

    public Integer getRemindBeforeEnd() {
        return remindBeforeEnd;
    }

    public void setRemindBeforeEnd(Integer remindBeforeEnd) {
        this.remindBeforeEnd = remindBeforeEnd;
    }

    /**
     * The hour and minute parts of each reminder sit in separate Integers. Nothing here adds them
     * together or checks them against remindBeforeStart or remindBeforeEnd, so any combination,
     * including null parts, is kept as set.
     */
    public Integer getRemindHoursBeforeStart() {
        return remindHoursBeforeStart;
    }

    public void setRemindHoursBeforeStart(Integer remindHoursBeforeStart) {
        this.remindHoursBeforeStart = remindHoursBeforeStart;
    }

    public Integer getRemindTimesBeforeStart() {
        return remindTimesBeforeStart;
    }

    public void setRemindTimesBeforeStart(Integer remindTimesBeforeStart) {
        this.remindTimesBeforeStart = remindTimesBeforeStart;
    }

    public Integer getRemindHoursBeforeEnd() {
        return remindHoursBeforeEnd;
    }

    public void setRemindHoursBeforeEnd(Integer remindHoursBeforeEnd) {
        this.remindHoursBeforeEnd = remindHoursBeforeEnd;
    }

    public Integer getRemindTimesBeforeEnd() {
        return remindTimesBeforeEnd;
    }

    public void setRemindTimesBeforeEnd(Integer remindTimesBeforeEnd) {
        this.remindTimesBeforeEnd = remindTimesBeforeEnd;
    }

    public String getRepeatDesc() {
        return repeatDesc;
    }

    public void setRepeatDesc(String repeatDesc) {
        this.repeatDesc = repeatDesc;
    }

    /**
     * The repetition rule is a raw String paired with the text in repeatDesc. Neither is parsed
     * here, so the two can disagree without any error being raised.
     */
    public String getRepeatRuleEx() {
        return repeatRuleEx;
    }

    public void setRepeatRuleEx(String repeatRuleEx) {
        this.repeatRuleEx = repeatRuleEx;
    }
}
