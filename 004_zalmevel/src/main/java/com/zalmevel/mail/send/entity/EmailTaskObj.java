/*
 * Holds one queued mail task as a mutable Serializable bean. It covers message content and
 * attachments, recipients given both as address lists and as user-id strings, a template code with
 * a variable string and placeholder map, and tenant and sending-account ids. It also carries
 * business, module, reminder, push and message identifiers. An optional MailForIcs carries
 * calendar-invitation data, and icsMail starts as "0" while every other field starts null. The
 * accessors only read and write fields; nothing here checks values or decides precedence between
 * the address lists and the user ids.
 */
package com.zalmevel.mail.send.entity;

import java.io.Serializable;
import java.util.Map;

public class EmailTaskObj implements Serializable {

  /**
   * Kept fixed so serialized tasks stay readable; altering it breaks deserialization of tasks
   * serialized under the old value.
   */
  private static final long serialVersionUID = 4747784174067134124L;

  private String subject; // 主题

  private String contentHtml; // 内容，html格式

  private String fileIds; // 附件ids，例如 : 12,4,5

  private String toList; // 收件人邮件地址、多个的话用逗号分隔

  private String ccList; // 抄送人邮件地址、多个的话用逗号分隔

  private String bccList; // 密送人邮件地址、多个的话用逗号分隔

  /**
   * Stored as free-form Strings alongside the address lists; nothing in this class parses them or
   * relates them to toList, ccList or bccList.
   */
  private String toUserId;// 收件人用户id
  private String ccUserId;// 抄送人用户id
  private String bccUserId;// 密送人用户id

  private String tenantKey; // 不填写则取默认

  private Long templateCode; // 模版编码

  /**
   * 变量
   */
  private String varable;

  /**
   * Stored by reference: the setter keeps the caller's map and the getter hands back that same
   * instance, so later edits by either side show up here. Java serialization of this object
   * succeeds only if the map implementation is Serializable (HashMap is, for example).
   */
  private Map<String, String> placeHolderMap;

  private Long mailUserAccountId; // 如果为空，则取默认

  private String businessId;

  private String serviceId;

  private String templateLanguage;
  
  private Long businessNodeId;

  /**
   * 冗余用的，用于邮件mslq里面统计模块的businessId
   */
  private Integer moduleType;
  
  /**
   * Integer codes with no enum or range check here; they may stay null.
   */
  private Integer remindType;

  private String sourceType;

  /**
   * A Boolean that can be null; passing it straight into MailForIcs.setDetachable, which takes a
   * primitive boolean, throws NullPointerException when it is null.
   */
  private Boolean isDetachable;

  private Long organizationId;

  private Long currentUserId;
  
  /**
   * 关联消息id
   */
  private Long messageId;

  /**
   * 推送信息方式 1：消息，2：即时通讯
   */
  private Integer pushType;

  /**
   * 外部邮箱使用外部日程发送ics邮件需要使用
   */
  private MailForIcs mailForIcs;

  /**
   * 标识让org_mail_task 表 update ICSMAIL字段使用
   */
  private String icsMail = "0";

  /**
   * 催办去重用的uuid
   */
  private String randomUUID;

  /**
   * randomUUID has no default and is never generated in this class, so it stays null unless a
   * caller sets it.
   */
  public String getRandomUUID() {
    return randomUUID;
  }

  public void setRandomUUID(String randomUUID) {
    this.randomUUID = randomUUID;
  }

  public String getServiceId() {
    return serviceId;
  }

  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  public String getToUserId() {
    return toUserId;
  }

  public void setToUserId(String toUserId) {
    this.toUserId = toUserId;
  }

  public String getCcUserId() {
    return ccUserId;
  }

  public void setCcUserId(String ccUserId) {
    this.ccUserId = ccUserId;
  }

  public String getBccUserId() {
    return bccUserId;
  }

  public void setBccUserId(String bccUserId) {
    this.bccUserId = bccUserId;
  }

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

  public Long getTemplateCode() {
    return templateCode;
  }

  public void setTemplateCode(Long templateCode) {
    this.templateCode = templateCode;
  }

  /**
   * Holds variables as one String, separate from placeHolderMap; nothing in this class converts
   * between the two.
   */
  public String getVarable() {
    return varable;
  }

  public void setVarable(String varable) {
    this.varable = varable;
  }

  public Map<String, String> getPlaceHolderMap() {
    return placeHolderMap;
  }

  public void setPlaceHolderMap(Map<String, String> placeHolderMap) {
    this.placeHolderMap = placeHolderMap;
  }

  public Long getMailUserAccountId() {
    return mailUserAccountId;
  }

  public void setMailUserAccountId(Long mailUserAccountId) {
    this.mailUserAccountId = mailUserAccountId;
  }

  public String getBusinessId() {
    return businessId;
  }

  public void setBusinessId(String businessId) {
    this.businessId = businessId;
  }

  public String getTemplateLanguage() {
    return templateLanguage;
  }

  public void setTemplateLanguage(String templateLanguage) {
    this.templateLanguage = templateLanguage;
  }

  public Long getBusinessNodeId() {
    return businessNodeId;
  }

  public void setBusinessNodeId(Long businessNodeId) {
    this.businessNodeId = businessNodeId;
  }

  public Integer getModuleType() {
    return moduleType;
  }

  public void setModuleType(Integer moduleType) {
    this.moduleType = moduleType;
  }

  public Integer getRemindType() {
    return remindType;
  }

  public void setRemindType(Integer remindType) {
    this.remindType = remindType;
  }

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

  public String getSourceType() {
    return sourceType;
  }

  public void setSourceType(String sourceType) {
    this.sourceType = sourceType;
  }

  public Long getMessageId() {
    return messageId;
  }

  public void setMessageId(Long messageId) {
    this.messageId = messageId;
  }

  public Integer getPushType() {
    return pushType;
  }

  public void setPushType(Integer pushType) {
    this.pushType = pushType;
  }

  /**
   * Returns the nested invitation object itself. Being Serializable, it travels with the task when
   * the task is serialized, and it stays null unless set.
   */
  public MailForIcs getMailForIcs() {
    return mailForIcs;
  }

  public void setMailForIcs(MailForIcs mailForIcs) {
    this.mailForIcs = mailForIcs;
  }

  /**
   * Starts as "0" for every newly constructed task; the setter accepts any string, including null,
   * so readers can't rely on the default once it has been set.
   */
  public String getIcsMail() {
    return icsMail;
  }

  public void setIcsMail(String icsMail) {
    this.icsMail = icsMail;
  }
}
