/*
 * Carries an internal mail request as a mutable Serializable bean, addressing recipients and
 * attachments by sets of Long ids rather than address strings. Because these are Sets, a duplicate
 * id, e.g. 7 given twice as a recipient, is held once. The sets are stored and returned by
 * reference, and every field, secretLevel included, starts null.
 */
package com.zalmevel.mail.send.entity;

import java.io.Serializable;
import java.util.Set;

public class MailInternalVo implements Serializable {
    
    private static final long serialVersionUID = 1652898395977941059L;
    
    private String tenantKey;
    
    private Long sendFrom;
    
    private String subject;

    private String content;

    private Set<Long> toIds;

    private Set<Long> ccIds;

    private Set<Long> bccIds;

    private Set<Long> fildIds;

    /**
     * An Integer, so null is possible and distinct from 0; nothing here limits it to the listed
     * levels.
     */
    private Integer secretLevel; // 保密级别 0:普通邮件 1:秘密邮件 2:机密邮件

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

    public Set<Long> getToIds() {
        return toIds;
    }

    public void setToIds(Set<Long> toIds) {
        this.toIds = toIds;
    }

    public Set<Long> getCcIds() {
        return ccIds;
    }

    public void setCcIds(Set<Long> ccIds) {
        this.ccIds = ccIds;
    }

    public Set<Long> getBccIds() {
        return bccIds;
    }

    public void setBccIds(Set<Long> bccIds) {
        this.bccIds = bccIds;
    }

    public Set<Long> getFildIds() {
        return fildIds;
    }

    public void setFildIds(Set<Long> fildIds) {
        this.fildIds = fildIds;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(Long sendFrom) {
        this.sendFrom = sendFrom;
    }

    public Integer getSecretLevel() {
        return secretLevel;
    }

    public void setSecretLevel(Integer secretLevel) {
        this.secretLevel = secretLevel;
    }
}
