/*
 * Carries a mail-sending request as a mutable Serializable bean: subject, body, attachment ids,
 * sender ids, address lists and sending options. The options use Integer 0/1 flags with preset
 * defaults. A fresh instance therefore sends one combined HTML mail without read receipt and saves
 * it to the sent folder unless a caller changes them. No field is checked here; setters accept
 * null, which replaces the defaults.
 */
package com.zalmevel.mail.send.entity;

import java.io.Serializable;

public class MailExternalVo implements Serializable {

  private static final long serialVersionUID = -938640178890186752L;

  private String tenantKey;//租户Key

  private String subject; //主题

  private String content; //正文内容

  private String files;   //附件ID

  private Long sendFrom;

  private Long mailAccountId; //发件人账号

  private String sendTo; //收件人

  private String sendCc; //抄送人

  private String sendBcc;//密送人

  /**
   * These defaults apply only to instances built by the constructor. Java deserialization restores
   * the serialized values instead, including null.
   */
  private Integer isSendApart = 0;//是否单独发送,0：否，1，是，默认否

  private Integer mailPriority=0; //	邮件优先级 3:低，1:高，5:较低

  private Integer needReceipt=0; //是否需要已读回执，0：否，1：是，默认0

  private Integer isHtmlMode=1; //邮件格式 1：是html邮件  0：是文本邮件

  private String createIp; // 创建ip

  private Boolean saveToSent = true; // 将邮件保存至已发邮件

  public Long getSendFrom() {
    return sendFrom;
  }

  public void setSendFrom(Long sendFrom) {
    this.sendFrom = sendFrom;
  }

  public Long getMailAccountId() {
    return mailAccountId;
  }

  public void setMailAccountId(Long mailAccountId) {
    this.mailAccountId = mailAccountId;
  }

  public String getTenantKey() {
    return tenantKey;
  }

  public void setTenantKey(String tenantKey) {
    this.tenantKey = tenantKey;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getFiles() {
    return files;
  }

  public void setFiles(String files) {
    this.files = files;
  }

  public String getSendTo() {
    return sendTo;
  }

  public void setSendTo(String sendTo) {
    this.sendTo = sendTo;
  }

  public String getSendCc() {
    return sendCc;
  }

  public void setSendCc(String sendCc) {
    this.sendCc = sendCc;
  }

  public String getSendBcc() {
    return sendBcc;
  }

  public void setSendBcc(String sendBcc) {
    this.sendBcc = sendBcc;
  }

  public Integer getIsSendApart() {
    return isSendApart;
  }

  public void setIsSendApart(Integer isSendApart) {
    this.isSendApart = isSendApart;
  }

  public Integer getMailPriority() {
    return mailPriority;
  }

  public void setMailPriority(Integer mailPriority) {
    this.mailPriority = mailPriority;
  }

  public Integer getNeedReceipt() {
    return needReceipt;
  }

  public void setNeedReceipt(Integer needReceipt) {
    this.needReceipt = needReceipt;
  }

  public Integer getIsHtmlMode() {
    return isHtmlMode;
  }

  public void setIsHtmlMode(Integer isHtmlMode) {
    this.isHtmlMode = isHtmlMode;
  }

  public String getCreateIp() {
    return createIp;
  }

  public void setCreateIp(String createIp) {
    this.createIp = createIp;
  }

  /**
   * A Boolean, unlike the Integer flags above, so a caller reading it must treat null separately
   * from false.
   */
  public Boolean getSaveToSent() {
    return saveToSent;
  }

  public void setSaveToSent(Boolean saveToSent) {
    this.saveToSent = saveToSent;
  }
}
