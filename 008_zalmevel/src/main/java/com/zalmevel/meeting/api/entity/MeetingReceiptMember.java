/*
 * Holds one member's receipt for a meeting: invitation and attendance, arrival and return times,
 * room and ticket bookings, companions and remarks, plus audit values such as creation and update
 * time, creator, delete flag and tenant key. It also holds a tab string, page number, page size, a
 * mobile flag, a list of customer receipt details and message ids. Each field has a plain getter
 * and setter with no checks or defaults, so null or out-of-range values pass through unchanged.
 * Annotations drive Swagger documentation, Jackson output, Spring date binding and the
 * ElogTransform name and label attached to each field.
 */
package com.zalmevel.meeting.api.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * (MeetingReceiptMember)实体类
 */
@ApiModel("")
public class MeetingReceiptMember implements Serializable {
    /**
     * Fixed so Java serialization keeps accepting stored or transmitted instances after fields
     * change; altering this value makes earlier serialized bytes fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 746776602614333462L;

    /**
     * ToStringSerializer makes Jackson write this Long as a JSON string, and the same holds for
     * creator, mtId, memberId, memberManager, requestId and invitePerson. For example, an id of
     * 1234567890123456789 is sent as "1234567890123456789". Above 2^53 a JavaScript number can no
     * longer hold every integer, so a plain number could be read back as a different id.
     */
    @ApiModelProperty("ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    @ElogTransform(name = "创建时间",labelId = 115081)
    private Date createTime;

    /**
     * 修改时间
     */
    @ApiModelProperty("修改时间")
    @ElogTransform(name = "修改时间",labelId = 56871)
    private Date updateTime;

    /**
     * 创建人id
     */
    @ApiModelProperty("创建人id")
    @ElogTransform(name = "创建人id",labelId = 178787)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long creator;

    /**
     * 是否删除
     */
    @ApiModelProperty("是否删除")
    @ElogTransform(name = "是否删除",labelId = 178788)
    private Integer deleteType;

    /**
     * 租户KEY
     */
    @ApiModelProperty("租户KEY")
    @ElogTransform(name = "租户KEY",labelId = 178789)
    private String tenantKey;

    /**
     * 会议信息id
     */
    @ApiModelProperty("会议信息id")
    @ElogTransform(name = "会议信息id",labelId = 208210)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long mtId;

    /**
     * 人员类型
     */
    @ApiModelProperty("人员类型")
    @ElogTransform(name = "人员类型",labelId = 206801)
    private Integer memberType;

    /**
     * 参会人员id
     */
    @ApiModelProperty("参会人员id")
    @ElogTransform(name = "参会人员id",labelId = 208152)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long memberId;

    /**
     * 客户经理
     */
    @ApiModelProperty("客户经理")
    @ElogTransform(name = "客户经理",labelId = 208141)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long memberManager;

    /**
     * 是否参加
     */
    @ApiModelProperty("是否参加")
    @ElogTransform(name = "是否参加",labelId = 91522)
    private Integer attendStatus;

    /**
     * 到达日期时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    @ApiModelProperty("到达日期时间")
    @ElogTransform(name = "到达日期时间",labelId = 223211)
    private Date arriveDateTime;

    /**
     * 回程日期时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    @ApiModelProperty("回程日期时间")
    @ElogTransform(name = "回程日期时间",labelId = 223212)
    private Date returnDateTime;

    /**
     * 预定房间
     */
    @ApiModelProperty("预定房间")
    @ElogTransform(name = "预定房间",labelId = 223213)
    private Integer bookRoom;

    /**
     * 房间标准
     */
    @ApiModelProperty("房间标准")
    @ElogTransform(name = "房间标准",labelId = 223219)
    private String roomStander;

    /**
     * 预定车票
     */
    @ApiModelProperty("预定车票")
    @ElogTransform(name = "预定车票",labelId = 223220)
    private Integer bookTicket;

    /**
     * 交通工具
     */
    @ApiModelProperty("交通工具")
    @ElogTransform(name = "交通工具",labelId = 91518)
    private Integer ticketStander;

    /**
     * 飞机舱位
     */
    @ApiModelProperty("飞机舱位")
    @ElogTransform(name = "飞机舱位",labelId = 91528)
    private Integer ticketstanderAir;

    /**
     * 火车坐席
     */
    @ApiModelProperty("火车坐席")
    @ElogTransform(name = "火车坐席",labelId = 93650)
    private Integer ticketstanderTrain;

    /**
     * 其他人员
     */
    @ApiModelProperty("其他人员")
    @ElogTransform(name = "其他人员",labelId = 132)
    private String otherMember;

    /**
     * 备注
     */
    @ApiModelProperty("备注")
    @ElogTransform(name = "备注",labelId = 91519)
    private String remark;

    /**
     * 交通工具类型
     */
    @ApiModelProperty("交通工具类型")
    @ElogTransform(name = "交通工具类型",labelId = 223218)
    private Integer ticketType;

    /**
     * 回执流程id
     */
    @ApiModelProperty("回执流程id")
    @ElogTransform(name = "回执流程id",labelId = 223217)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long requestId;
    /**
     * 邀请人
     */
    @ApiModelProperty("邀请人")
    @ElogTransform(name = "邀请人",labelId = 94063)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long invitePerson;

    /**
     * Plain String with no allowed values enforced here. Any tab value a caller sends is stored as
     * given, including null or empty.
     */
    @ApiModelProperty("打开回执人员列表类型")
    @ElogTransform(name = "打开回执人员列表类型",labelId = 223216)
    private String memberTab;

    /**
     * Paging values are kept as Long with no bounds check, so zero, negative or null page numbers
     * reach whatever code reads them. These values are written as JSON numbers, not strings.
     */
    @ApiModelProperty("当前页")
    @ElogTransform(name = "当前页",labelId = 223215)
    private Long current;

    @ApiModelProperty("每页显示条数")
    @ElogTransform(name = "每页显示条数",labelId = 223214)
    private Long pageSize;

    /**
     * Declared as a Boolean object, so it has three states: true, false and null when the value is
     * unset.
     */
    @ApiModelProperty("是否为H5")
    @ElogTransform(name = "是否为H5",labelId = 223224)
    private Boolean isMobile;

    /**
     * The elements are part of this object's serialized form, so Java serialization succeeds only
     * if the list and each MeetCrmReceiptDetail in it are serializable.
     */
    @ApiModelProperty("参会客户代表")
    @ElogTransform(name = "参会客户代表",labelId = 154652)
    private List<MeetCrmReceiptDetail> mtCrmReceiptDetails;

    /**
     * Unlike the id fields above, this Long has no ToStringSerializer, so Jackson writes it as a
     * JSON number.
     */
    @ApiModelProperty("消息ID")
    @ElogTransform(name = "消息ID",labelId = 256044)
    private Long msgId;

    /**
     * Several earlier message ids are held in one String. Nothing here splits, parses or validates
     * it, so its separator and format are left to the code that writes and reads it.
     */
    @ApiModelProperty("历史的消息ID")
    @ElogTransform(name = "历史的消息ID",labelId = 257851)
    private String msgHistoryIds;

    /**
     * The accessor names keep the lower-case s in ticketstander. Bean tools such as Jackson
     * therefore see the property as ticketstanderAir, spelled the same as the field.
     */
    public Integer getTicketstanderAir() {
        return ticketstanderAir;
    }

    public void setTicketstanderAir(Integer ticketstanderAir) {
        this.ticketstanderAir = ticketstanderAir;
    }

    public Integer getTicketstanderTrain() {
        return ticketstanderTrain;
    }

    public void setTicketstanderTrain(Integer ticketstanderTrain) {
        this.ticketstanderTrain = ticketstanderTrain;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getMtId() {
        return mtId;
    }

    public void setMtId(Long mtId) {
        this.mtId = mtId;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getMemberManager() {
        return memberManager;
    }

    public void setMemberManager(Long memberManager) {
        this.memberManager = memberManager;
    }

    public Integer getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(Integer attendStatus) {
        this.attendStatus = attendStatus;
    }

    /**
     * Because of the JsonFormat and DateTimeFormat patterns, this value is bound from and written
     * as minutes only. A time of 09:05:30 goes out as 09:05 and comes back as 09:05:00, so seconds
     * are lost on a round trip.
     */
    public Date getArriveDateTime() {
        return arriveDateTime;
    }

    public void setArriveDateTime(Date arriveDateTime) {
        this.arriveDateTime = arriveDateTime;
    }

    public Date getReturnDateTime() {
        return returnDateTime;
    }

    public void setReturnDateTime(Date returnDateTime) {
        this.returnDateTime = returnDateTime;
    }

    public Integer getBookRoom() {
        return bookRoom;
    }

    public void setBookRoom(Integer bookRoom) {
        this.bookRoom = bookRoom;
    }

    public String getRoomStander() {
        return roomStander;
    }

    public void setRoomStander(String roomStander) {
        this.roomStander = roomStander;
    }

    public Integer getBookTicket() {
        return bookTicket;
    }

    public void setBookTicket(Integer bookTicket) {
        this.bookTicket = bookTicket;
    }

    public Integer getTicketStander() {
        return ticketStander;
    }

    public void setTicketStander(Integer ticketStander) {
        this.ticketStander = ticketStander;
    }

    public String getOtherMember() {
        return otherMember;
    }

    public void setOtherMember(String otherMember) {
        this.otherMember = otherMember;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getTicketType() {
        return ticketType;
    }

    public void setTicketType(Integer ticketType) {
        this.ticketType = ticketType;
    }

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Long getInvitePerson() {
        return invitePerson;
    }

    public void setInvitePerson(Long invitePerson) {
        this.invitePerson = invitePerson;
    }

    public String getMemberTab() {
        return memberTab;
    }

    public void setMemberTab(String memberTab) {
        this.memberTab = memberTab;
    }

    public Long getCurrent() {
        return current;
    }

    public void setCurrent(Long current) {
        this.current = current;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Under JavaBean naming, getIsMobile gives the property name isMobile. Jackson therefore reads
     * and writes the key "isMobile", which matches the field.
     */
    public Boolean getIsMobile() {
        return isMobile;
    }

    /**
     * The parameter has a different name from the field, so the assignment reaches the field
     * without this.
     */
    public void setIsMobile(Boolean mobile) {
        isMobile = mobile;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it are visible through
     * this object, and the setter stores the caller's list the same way.
     */
    public List<MeetCrmReceiptDetail> getMtCrmReceiptDetails() {
        return mtCrmReceiptDetails;
    }

    public void setMtCrmReceiptDetails(List<MeetCrmReceiptDetail> mtCrmReceiptDetails) {
        this.mtCrmReceiptDetails = mtCrmReceiptDetails;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getMsgHistoryIds() {
        return msgHistoryIds;
    }

    public void setMsgHistoryIds(String msgHistoryIds) {
        this.msgHistoryIds = msgHistoryIds;
    }
}
