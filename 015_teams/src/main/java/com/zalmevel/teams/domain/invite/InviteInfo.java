/*
 * Holds one invitation record: who was invited and by which contact, who invited them, its status,
 * the message sent, an initial password and invite number, avatar, sex, source, and create and
 * update times. It extends BasicBaseEntity, whose tenantKey field setNullTenantKey clears. Every
 * other method is a plain getter or setter with no checks, so any reference field may be null, and
 * only the int inviteNo has a non-null default of 0.
 */
package com.zalmevel.teams.domain.invite;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;
import com.zalmevel.teams.api.user.Sex;
import com.zalmevel.teams.domain.user.HrmAvatarInfos;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class InviteInfo extends BasicBaseEntity {

    private static final long serialVersionUID = 7519493683441285516L;

    private String invitee;
    private String contact;
    private Date inviteTime;
    /**
     * One of the four InviteStatus values once set; no constructor assigns it, so a fresh record
     * has null here.
     */
    private InviteStatus status;
    private SimpleEmployee inviter; //邀请人
    private String url; //验证地址的url
    private String accountType;     //账户方式
    private String personalStatus;  //个人账号状态
    /**
     * Primitive int, so an invite number that was never set reads as 0 and can't be told apart
     * from a real 0.
     */
    private int inviteNo; //邀请编号（用于注册时使用）
    private String msgType;//邀请消息类型
    private String message;//邀请消息内容
    private String initPassword; //初始密码
    /**
     * Spelled avater here and in its getter and setter, so a property name derived from getAvater
     * is avater as well.
     */
    private HrmAvatarInfos avater;//头像
    private Sex sex; //性别
    private String inviteFrom;
    private Date createTime;
    private Date updateTime;
    private Long creator;
    //手机区号
    private String mobileAreaCode;


    /**
     * ToStringSerializer writes this Long as a JSON string, so large IDs keep full precision in
     * JavaScript clients that read numbers as doubles.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long employeeId;    //被授予的人员ID


    /**
     * Sets nothing: every reference field starts null and inviteNo starts at 0.
     */
    public InviteInfo() {
    }

    /**
     * @return invitee
     */
    public String getInvitee() {
        return invitee;
    }

    /**
     * @param invitee 要设置的 invitee
     */
    public void setInvitee(String invitee) {
        this.invitee = invitee;
    }

    /**
     * @return contact
     */
    public String getContact() {
        return contact;
    }

    /**
     * @param contact 要设置的 contact
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @return inviteTime
     */
    public Date getInviteTime() {
        return inviteTime;
    }

    /**
     * @param inviteTime 要设置的 inviteTime
     */
    public void setInviteTime(Date inviteTime) {
        this.inviteTime = inviteTime;
    }

    /**
     * @return status
     */
    public InviteStatus getStatus() {
        return status;
    }

    /**
     * @param status 要设置的 status
     */
    public void setStatus(InviteStatus status) {
        this.status = status;
    }

    /**
     * @return inviter
     */
    public SimpleEmployee getInviter() {
        return inviter;
    }

    /**
     * @param inviter 要设置的 inviter
     */
    public void setInviter(SimpleEmployee inviter) {
        this.inviter = inviter;
    }

    /**
     * @return accountType
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * @param accountType 要设置的 accountType
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * @return personalStatus
     */
    public String getPersonalStatus() {
        return personalStatus;
    }

    /**
     * @param personalStatus 要设置的 personalStatus
     */
    public void setPersonalStatus(String personalStatus) {
        this.personalStatus = personalStatus;
    }

    /**
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url 要设置的 url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getInviteNo() {
        return inviteNo;
    }

    public void setInviteNo(int inviteNo) {
        this.inviteNo = inviteNo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInitPassword() {
        return initPassword;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword;
    }

    /**
     * Only member here that touches the inherited tenantKey; it sets it to null and does nothing
     * else.
     */
    public void setNullTenantKey() {
        this.tenantKey = null;
    }

    public String getMobileAreaCode() {
        return mobileAreaCode;
    }

    public void setMobileAreaCode(String mobileAreaCode) {
        this.mobileAreaCode = mobileAreaCode;
    }

    public HrmAvatarInfos getAvater() {
        return avater;
    }

    public void setAvater(HrmAvatarInfos avater) {
        this.avater = avater;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public String getInviteFrom() {
        return inviteFrom;
    }

    public void setInviteFrom(String inviteFrom) {
        this.inviteFrom = inviteFrom;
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

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }
}
