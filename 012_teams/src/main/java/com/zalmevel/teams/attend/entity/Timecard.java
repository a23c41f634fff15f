/*
 * Holds one attendance clock-in record as a mutable bean: the employee, the clock time and card
 * type, the reported location, network and device details, the linked customer, contact or target,
 * and the resulting status. Callers build it through one of several constructors, each filling an
 * overlapping subset of fields, and set the rest through setters. compareTo orders cards by clock
 * time, and at an identical instant it puts REPORT cards after the others. The customer, contact
 * and targetId ids are written to JSON as strings.
 */
package com.zalmevel.teams.attend.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Timecard extends AttendBaseDomainEntity implements Comparable<Timecard> {

    /**
     * Fixed serialization version id; changing it stops serialized Timecards written before the
     * change from reading back.
     */
    private static final long serialVersionUID = 87043287424368104L;

    //打卡人
    private SimpleEmployee employee;
    //打卡时间
    private Date addTime;
    //打卡类型
    private TimecardType type;
    //地址
    private String address;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    //打卡地址
    private String checkAddress;
    //状态信息
    private String statusMsg;
    //考勤来源
    private String attendSource;
    //考勤时段
    private Long attendPeriod;
    //打卡IP
    private String ip;
    // wifi id
    private String wifiId;
    // wifi 名
    private String wifiName;
    // wifi 列表
    private List<Map<String, Object>> wifiList ;
    //wifi version
    private boolean wifiVersion = true;
    //员工拼音
    private String empPinyin;
    //签到点位
    private String mark;
    //拜访类型
    private String visitType;
    //拜访类型名称
    private String visitTypeName;
    //是否非工作日
    private boolean noWorkDay;
    //外勤申请
    private OattendSginOut oattendSginOut;
    //关联模块名称
    private String releModuleName;
    //关联客户
    private String customerName;
    //关联联系人
    private String contactName;
    //客户所属客户
    private String ofCustomerName;
    //关联对象
    private String targetName;

    private boolean copy;

    // 考勤签到视频
    private String videoAtta;

    private String mayVirtualLocation;

    private String attendSignLayout;

    /**
     * Per-employee custom attributes for the card; the getter hands back the stored object itself,
     * so edits made through it change this card.
     */
    public AttendEmpFieldValueBeanSimple getAttendEmpFieldValueBean() {
        return attendEmpFieldValueBean;
    }

    public void setAttendEmpFieldValueBean(AttendEmpFieldValueBeanSimple attendEmpFieldValueBean) {
        this.attendEmpFieldValueBean = attendEmpFieldValueBean;
    }

    /**
     * Date the card counts toward under flexible clock-in, kept in its own field apart from
     * addTime; nothing here derives one from the other.
     */
    public Date getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(Date attendDate) {
        this.attendDate = attendDate;
    }

    /**
     * createTimeActual and updateTimeActual hold the real creation and update moments, while
     * createTime and updateTime carry the attendance date their annotations describe; the two
     * pairs are set independently and nothing here keeps them in step.
     */
    public Date getCreateTimeActual() {
        return createTimeActual;
    }

    public void setCreateTimeActual(Date createTimeActual) {
        this.createTimeActual = createTimeActual;
    }

    public Date getUpdateTimeActual() {
        return updateTimeActual;
    }

    public void setUpdateTimeActual(Date updateTimeActual) {
        this.updateTimeActual = updateTimeActual;
    }

    /**
     * Bluetooth data travels as one opaque string that this class neither parses nor checks.
     */
    public String getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * Overrides the supertype accessor so reads and writes go to the private createTime declared
     * in this class.
     */
    @Override
    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * No-argument constructor for frameworks such as Jackson that create the bean first and fill
     * it through setters; every field starts at its declared default.
     */
    public Timecard() {
    }

    /**
     * Sets only tenantKey, which this class does not declare and so inherits from its supertype;
     * everything else keeps its default.
     */
    public Timecard(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /**
     * Builds a card with an explicit clock time and attendance period; ip, customer, contact,
     * module and targetId stay null.
     */
    public Timecard(
                    SimpleEmployee user,
                    Date addTime,
                    TimecardType type,
                    String longitude,
                    String latitude,
                    String checkAddress,
                    String attendSource,
                    Long attendPeriod,
                    String content) {
        this.employee = user;
        this.addTime = addTime;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.checkAddress = checkAddress;
        this.attendSource = attendSource;
        this.attendPeriod = attendPeriod;
        this.content = content;
    }

    /**
     * Leaves addTime null, so setAddTime must be called before the card is sorted, because
     * compareTo dereferences addTime and would throw NullPointerException.
     */
    public Timecard(
                    SimpleEmployee user,
                    TimecardType type,
                    String longitude,
                    String latitude,
                    String checkAddress,
                    String attendSource,
                    String content,
                    Long customer,
                    Long contact,
                    String ip) {
        this.employee = user;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.checkAddress = checkAddress;
        this.attendSource = attendSource;
        this.content = content;
        this.customer = customer;
        this.contact = contact;
        this.ip = ip;
    }

    /**
     * The ten-argument form plus the related module and target id; addTime is again left null.
     */
    public Timecard(
                    SimpleEmployee user,
                    TimecardType type,
                    String longitude,
                    String latitude,
                    String checkAddress,
                    String attendSource,
                    String content,
                    Long customer,
                    Long contact,
                    String ip,
                    EntityType module,
                    Long targetId) {
        this.employee = user;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.checkAddress = checkAddress;
        this.attendSource = attendSource;
        this.content = content;
        this.customer = customer;
        this.contact = contact;
        this.ip = ip;
        this.module = module;
        this.targetId = targetId;
    }

    /**
     * Extends the previous form with mark, customerName and targetName; contactName and
     * ofCustomerName stay null.
     */
    public Timecard(
                    SimpleEmployee user,
                    TimecardType type,
                    String longitude,
                    String latitude,
                    String checkAddress,
                    String attendSource,
                    String content,
                    Long customer,
                    Long contact,
                    String ip,
                    EntityType module,
                    Long targetId,
                    String mark,
                    String customerName,
                    String targetName) {
        this.employee = user;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.checkAddress = checkAddress;
        this.attendSource = attendSource;
        this.content = content;
        this.customer = customer;
        this.contact = contact;
        this.ip = ip;
        this.module = module;
        this.targetId = targetId;
        this.mark = mark;
        this.customerName = customerName;
        this.targetName = targetName;
    }

    /**
     * Takes addTime and ip but no content, customer or contact, which stay null.
     */
    public Timecard(
            SimpleEmployee user,
            Date addTime,
            TimecardType type,
            String longitude,
            String latitude,
            String checkAddress,
            String attendSource,
            String ip) {
        this.employee = user;
        this.addTime = addTime;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.checkAddress = checkAddress;
        this.attendSource = attendSource;
        this.ip = ip;
    }

    /**
     * Widest constructor: the fifteen-argument fields plus visitType and visitTypeName, with
     * addTime left null. No constructor sets address, status, attachments or any wifi field.
     */
    public Timecard(
                    SimpleEmployee user,
                    TimecardType type,
                    String longitude,
                    String latitude,
                    String checkAddress,
                    String attendSource,
                    String content,
                    Long customer,
                    Long contact,
                    String ip,
                    EntityType module,
                    Long targetId,
                    String mark,
                    String customerName,
                    String targetName,
                    String visitType,
                    String visitTypeName) {
        this.employee = user;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.checkAddress = checkAddress;
        this.attendSource = attendSource;
        this.content = content;
        this.customer = customer;
        this.contact = contact;
        this.ip = ip;
        this.module = module;
        this.targetId = targetId;
        this.mark = mark;
        this.customerName = customerName;
        this.targetName = targetName;
        this.visitType = visitType;
        this.visitTypeName = visitTypeName;

    }

    /**
     * autoCreateContent defaults to false and autoTime to null; this class only stores them and
     * reads neither.
     */
    private boolean autoCreateContent = false;
    private String autoTime;
    @ApiModelProperty("考勤日期,用于分表数据同步")
    private Date createTime;
    @ApiModelProperty("考勤日期,用于分表数据同步")
    private Date updateTime;
    private String bluetooth;
    @ApiModelProperty("实际创建时间")
    private Date createTimeActual;
    @ApiModelProperty("实际更新时间")
    private Date updateTimeActual;
    @ApiModelProperty("弹性打卡的归属日期")
    private Date attendDate;
    @ApiModelProperty("人员自定义属性")
    private AttendEmpFieldValueBeanSimple attendEmpFieldValueBean;
    /**
     * customer and contact are ids, while customerName and contactName hold display text that is
     * set separately and is not looked up from the ids here.
     */
    private String content;
    private Long customer;
    private Long contact;
    /**
     * Outcome of the card; every constructor leaves it null, and its getter overrides the
     * supertype's.
     */
    private TimecardStatus status;
    /**
     * Attached files; null until setAttachments is called, and the getter returns the stored list
     * itself rather than a copy, so a caller's changes show up on this card.
     */
    private List<FileObj> attachments;
    private EntityType module;
    private Long targetId;

    /**
     * Defaults to true, unlike the other booleans, so a card from any constructor reports this
     * flag as set until setWifiVersion(false).
     */
    public boolean isWifiVersion() {
        return wifiVersion;
    }

    public void setWifiVersion(boolean wifiVersion) {
        this.wifiVersion = wifiVersion;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public boolean isAutoCreateContent() {
        return autoCreateContent;
    }

    public void setAutoCreateContent(boolean autoCreateContent) {
        this.autoCreateContent = autoCreateContent;
    }

    public String getAutoTime() {
        return autoTime;
    }

    public void setAutoTime(String autoTime) {
        this.autoTime = autoTime;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee user) {
        this.employee = user;
    }

    /**
     * getUser/setUser are aliases of getEmployee/setEmployee: both pairs read and write the one
     * employee field.
     */
    public SimpleEmployee getUser() {
        return employee;
    }

    public void setUser(SimpleEmployee user) {
        this.employee = user;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public TimecardType getType() {
        return type;
    }

    public void setType(TimecardType type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(String checkAddress) {
        this.checkAddress = checkAddress;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getAttendSource() {
        return attendSource;
    }

    public void setAttendSource(String attendSource) {
        this.attendSource = attendSource;
    }

    public Long getAttendPeriod() {
        return attendPeriod;
    }

    public void setAttendPeriod(Long attendPeriod) {
        this.attendPeriod = attendPeriod;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getEmpPinyin() {
        return empPinyin;
    }

    public void setEmpPinyin(String empPinyin) {
        this.empPinyin = empPinyin;
    }

    public List<FileObj> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FileObj> attachments) {
        this.attachments = attachments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes the id as a JSON string, so a large id such as 9007199254740993 reaches JavaScript
     * clients intact instead of being rounded to 9007199254740992, since numbers past 2^53 lose
     * precision there.
     */
    @JsonSerialize(using=ToStringSerializer.class)
    public Long getCustomer() {
        return customer;
    }

    public void setCustomer(Long customer) {
        this.customer = customer;
    }
    /**
     * Same string form as customer, applied to the contact id.
     */
    @JsonSerialize(using=ToStringSerializer.class)
    public Long getContact() {
        return contact;
    }

    public void setContact(Long contact) {
        this.contact = contact;
    }

    /**
     * Overrides the supertype's status accessor and returns this class's own status field.
     */
    @Override
    public TimecardStatus getStatus() {
        return status;
    }

    public void setStatus(TimecardStatus status) {
        this.status = status;
    }

    /**
     * module and targetId together name the linked object; both module accessors override the
     * supertype's.
     */
    @Override
    public EntityType getModule() {
        return module;
    }

    @Override
    public void setModule(EntityType module) {
        this.module = module;
    }
    /**
     * targetId is written as a string for the same precision reason as customer.
     */
    @JsonSerialize(using=ToStringSerializer.class)
    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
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

    /**
     * Each entry is an untyped map whose keys and value types this class does not constrain.
     */
    public List<Map<String, Object>> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<Map<String, Object>> wifiList) {
        this.wifiList = wifiList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }

    public boolean isNoWorkDay() {
        return noWorkDay;
    }

    public void setNoWorkDay(boolean noWorkDay) {
        this.noWorkDay = noWorkDay;
    }

    public OattendSginOut getOattendSginOut() {
        return oattendSginOut;
    }

    public void setOattendSginOut(OattendSginOut oattendSginOut) {
        this.oattendSginOut = oattendSginOut;
    }

    //打卡时间升序排列
    @Override
    public int compareTo(Timecard o) {
        // addTime decides first; Date compares at millisecond precision, so cards even one
        // millisecond apart are ordered by time alone, and the REPORT rule applies only to exact
        // ties. Both cards need a non-null addTime, or this line throws NullPointerException.
        int result = this.getAddTime().compareTo(o.getAddTime());
        if (result == 0 && this.getType() != null && o.getType() != null) {
            // At the same instant a non-REPORT card sorts before a REPORT card, and a REPORT card
            // sorts after a non-REPORT card, so the ordering is symmetric.
            if (this.getType() != TimecardType.REPORT && o.getType() == TimecardType.REPORT)
                result = -1;
            else if (this.getType() == TimecardType.REPORT && o.getType() != TimecardType.REPORT)
                result = 1;
        }
        // Example: a CHECKIN and a REPORT both at 09:00:00.000 give -1 from the CHECKIN side and 1
        // from the REPORT side; two CHECKINs, two REPORTs, or a pair with either type null give 0,
        // which a TreeSet treats as duplicates, keeping only one.
        return result;
    }

    public String getReleModuleName() {
        return releModuleName;
    }

    public void setReleModuleName(String releModuleName) {
        this.releModuleName = releModuleName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getOfCustomerName() {
        return ofCustomerName;
    }

    public void setOfCustomerName(String ofCustomerName) {
        this.ofCustomerName = ofCustomerName;
    }

    //打卡时区
    private String timeZone;

    /**
     * Time zone of the clock-in as free text; addTime is not adjusted by it here.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isCopy() {
        return copy;
    }

    public void setCopy(boolean copy) {
        this.copy = copy;
    }

    public String getVideoAtta() {
        return videoAtta;
    }

    public void setVideoAtta(String videoAtta) {
        this.videoAtta = videoAtta;
    }
    // 删除类型，默认0
    private int delete_type = 0;
    public int getDelete_type() {
        return delete_type;
    }
    /**
     * Although the parameter is named type, it writes delete_type, not the card's TimecardType
     * field.
     */
    public void setDelete_type(int type) {
        delete_type = type;
    }
    /**
     * Device details kept as one string and not parsed here.
     */
    private String deviceInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getMayVirtualLocation() {
        return mayVirtualLocation;
    }

    public void setMayVirtualLocation(String mayVirtualLocation) {
        this.mayVirtualLocation = mayVirtualLocation;
    }

    public String getAttendSignLayout() {
        return attendSignLayout;
    }

    public void setAttendSignLayout(String attendSignLayout) {
        this.attendSignLayout = attendSignLayout;
    }
}
