/*
 * Carries the fields of one outgoing mail request as a mutable, Serializable bean. These are the
 * subject, the HTML body, comma-separated attachment ids and recipient lists, and the tenant,
 * sending-account, resource, workflow, organization and user identifiers. Each field is reached
 * only through its plain getter and setter, with no validation or defaults, so any field may be
 * null. Jackson writes every Long id through ToStringSerializer, so JSON output carries those ids
 * as strings.
 */
package com.zalmevel.mail.send.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;

public class EmailSendVo implements Serializable {

  /**
   * Kept fixed so serialized instances stay readable after compatible changes to the class;
   * changing it makes previously serialized instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 4747784174567134124L;

  private String subject; // 主题

  private String contentHtml; // 内容，html格式

  private String fileIds; // 附件ids，例如 : 12,4,5

  private String toList; // 收件人邮件地址、多个的话用逗号分隔

  private String ccList; // 抄送人邮件地址、多个的话用逗号分隔

  private String bccList; // 密送人邮件地址、多个的话用逗号分隔

  /**
   * This class supplies no default for tenantKey or mailUserAccountId itself; when left unset the
   * field simply stays null.
   */
  private String tenantKey; // 不填写则取默认

  /**
   * Written as a JSON string, e.g. 1234567890123456789 becomes "1234567890123456789", so clients
   * that parse JSON numbers as doubles keep every digit.
   */
  @JsonSerialize(using = ToStringSerializer.class)
  private Long mailUserAccountId; // 如果为空，则取默认

  @JsonSerialize(using = ToStringSerializer.class)
  private Long resourceId; // sendForm

  /**
   * 流程ID
   */
  @JsonSerialize(using = ToStringSerializer.class)
  private Long workFlowId;
  
  /**
   * 是否分拆
   */
  private Boolean isDetachable;
  
  @JsonSerialize(using = ToStringSerializer.class)
  private Long organizationId;

  @JsonSerialize(using = ToStringSerializer.class)
  private Long currentUserId;

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getContentHtml() {
    return contentHtml;
  }

  public void setContentHtml(String contentHtml) {
    this.contentHtml = contentHtml;
  }

  public String getFileIds() {
    return fileIds;
  }

  public void setFileIds(String fileIds) {
    this.fileIds = fileIds;
  }

  public String getToList() {
    return toList;
  }

  public void setToList(String toList) {
    this.toList = toList;
  }

  public String getCcList() {
    return ccList;
  }

  public void setCcList(String ccList) {
    this.ccList = ccList;
  }

  public String getBccList() {
    return bccList;
  }

  public void setBccList(String bccList) {
    this.bccList = bccList;
  }

  public String getTenantKey() {
    return tenantKey;
  }

  public void setTenantKey(String tenantKey) {
    this.tenantKey = tenantKey;
  }

  public Long getMailUserAccountId() {
    return mailUserAccountId;
  }

  public void setMailUserAccountId(Long mailUserAccountId) {
    this.mailUserAccountId = mailUserAccountId;
  }

  public Long getResourceId() {
    return resourceId;
  }

  public void setResourceId(Long resourceId) {
    this.resourceId = resourceId;
  }

  public Long getWorkFlowId() {
    return workFlowId;
  }

  public void setWorkFlowId(Long workFlowId) {
    this.workFlowId = workFlowId;
  }

  /**
   * With this is-prefixed getter, bean tools such as Jackson name the property isDetachable. Being
   * a Boolean it can be null, so callers unboxing it need a null check.
   */
  public Boolean getIsDetachable() {
    return isDetachable;
  }

  public void setIsDetachable(Boolean isDetachable) {
    this.isDetachable = isDetachable;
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
}
