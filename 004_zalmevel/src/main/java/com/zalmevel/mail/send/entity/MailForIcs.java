/*
 * Bundles the data for one calendar-invitation mail: event times, creator names, the recipient
 * set, location, description, HTML body, title, method, event and UID identifiers, and tenant,
 * organization and user context. EmailTaskObj holds one as its mailForIcs field, and since both
 * are Serializable the invitation travels with the task. The accessors copy nothing: dates and the
 * recipient set are stored and returned as the same mutable objects.
 */
package com.zalmevel.mail.send.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class MailForIcs implements Serializable {

  private static final long serialVersionUID = 4615453272318513928L;

  /** 租户key */
  private String tenantKey;

  /** ics邮件的UID */
  private String icsUid;

  /** 开始时间 */
  private Date beginDateTime;

  /** 结束时间 */
  private Date endDateTime;

  /** 修改时间 */
  private Date createTime;

  /** 日程创建人名字 **/
  private String caller;

  /** 收件人列表 */
  private Set<String> touser;

  /** 会议地址 **/
  private String addressName;

  /** 会议描述 **/
  private String desc_n;

  /** 邮件内容 **/
  private String contentHtml;

  /** 标题 **/
  private String title;

  /** 邮件方法:CANCEL.CONFIRM **/
  private String method;

  /** 日程创建人 **/
  private String creater;

  /** 日程创建人 转内部人员ID **/
  private String useCreater;

  /** 事件ID **/
  private String eventId;

  /** 是否子账号 **/
  private boolean isDetachable;

  /** 组织ID **/
  private Long organizationId;

  /** 用户id **/
  private Long currentUserId;

  /**
   * creater holds the creator as given, and useCreater a separately set value; nothing here
   * derives one from the other.
   */
  public String getCreater() {
    return creater;
  }

  public void setCreater(String creater) {
    this.creater = creater;
  }

  public String getUseCreater() {
    return useCreater;
  }

  public void setUseCreater(String useCreater) {
    this.useCreater = useCreater;
  }

  public String getIcsUid() {
    return icsUid;
  }

  public void setIcsUid(String icsUid) {
    this.icsUid = icsUid;
  }

  /**
   * java.util.Date is mutable and kept by reference, so changing a Date after setBeginDateTime
   * changes this event's start too. The class doesn't check that begin precedes end.
   */
  public Date getBeginDateTime() {
    return beginDateTime;
  }

  public void setBeginDateTime(Date beginDateTime) {
    this.beginDateTime = beginDateTime;
  }

  public Date getEndDateTime() {
    return endDateTime;
  }

  public void setEndDateTime(Date endDateTime) {
    this.endDateTime = endDateTime;
  }

  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  /**
   * Returns the live Set, so edits by the caller change this object. A Set keeps each string once:
   * adding the same recipient twice leaves one entry.
   */
  public Set<String> getTouser() {
    return touser;
  }

  public void setTouser(Set<String> touser) {
    this.touser = touser;
  }

  public String getCaller() {
    return caller;
  }

  public void setCaller(String caller) {
    this.caller = caller;
  }

  public String getAddressName() {
    return addressName;
  }

  public void setAddressName(String addressName) {
    this.addressName = addressName;
  }

  /**
   * Bean naming maps this getter to a property called desc_n, so JSON or template code must use
   * that exact name.
   */
  public String getDesc_n() {
    return desc_n;
  }

  public void setDesc_n(String desc_n) {
    this.desc_n = desc_n;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContentHtml() {
    return contentHtml;
  }

  public void setContentHtml(String contentHtml) {
    this.contentHtml = contentHtml;
  }

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public String getTenantKey() {
    return tenantKey;
  }

  public void setTenantKey(String tenantKey) {
    this.tenantKey = tenantKey;
  }

  /**
   * The field is a primitive boolean exposed through isDetachable() and setDetachable(), so bean
   * tools see a property named detachable, not isDetachable as in EmailTaskObj and EmailSendVo. It
   * defaults to false and can't be null.
   */
  public boolean isDetachable() {
    return isDetachable;
  }

  public void setDetachable(boolean detachable) {
    isDetachable = detachable;
  }

  public Long getOrganizationId() {
    return organizationId;
  }

  public void setOrganizationId(Long organizationId) {
    this.organizationId = organizationId;
  }

  public Long getCurrentUserId() {
    return currentUserId;
  }

  public void setCurrentUserId(Long currentUserId) {
    this.currentUserId = currentUserId;
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }
}
