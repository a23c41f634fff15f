/*
 * Carries one email job: subject and HTML body, to, cc and bcc recipient strings, tenant key, a
 * code with its variable string, and account, organization and user ids. It implements SenderObj,
 * so a TaskMessage can hold it, and Serializable, and it extends JsonUtils. Two constructors cover
 * the code-plus-variable form and the direct subject-plus-HTML form. The no-argument constructor
 * leaves every field null, and setters fill the fields afterwards.
 */
package com.zalmevel.teams.sender.client.msg.email;

import com.zalmevel.teams.sender.client.jms.SenderObj;
import com.zalmevel.teams.sender.client.util.JsonUtils;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailTaskObj extends JsonUtils implements Serializable, SenderObj{

	/**
	 * A fixed serialization id; changing it stops previously serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 4292299830654836217L;

	private static Logger logger = LoggerFactory.getLogger(EmailTaskObj.class);
	
	private String subject;
	private String contentHtml;
	/**
	 * Recipients are held as single strings, not lists, and this class does no parsing or
	 * validation of them.
	 */
	private String toList;
	private String ccList;
	private String bccList;
	private String tenantKey;
	private String code;
	private String varable;
	private Long mailUserAccountId;
	/**
	 * A boxed Boolean, so it can be null as well as true or false; its getter and setter use the
	 * isDetachable name.
	 */
	private Boolean isDetachable;
	private Long organizationId;
	private Long currentUserId;

	public EmailTaskObj() {
		super();
	}
	
	
	/**
	 * Code-and-variable form: subject and contentHtml stay null, as do the three id fields and the
	 * detachable flag.
	 */
	public EmailTaskObj(String tenantKey, String code, String toList, String ccList, String bccList, String varable) {
        this.tenantKey = tenantKey;
        this.code = code;
        this.toList = toList;
        this.ccList = ccList;
        this.bccList = bccList;
        this.varable = varable;
    }


    /**
     * Direct content form: ccList, bccList, code and varable stay null.
     */
    public EmailTaskObj(String tenantKey, String subject, String contentHtml, String toList) {
        this.tenantKey = tenantKey;
        this.subject = subject;
        this.contentHtml = contentHtml;
        this.toList = toList;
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
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public String getVarable() {
		return varable;
	}

	public Long getMailUserAccountId() {
		return mailUserAccountId;
	}

	public void setMailUserAccountId(Long mailUserAccountId) {
		this.mailUserAccountId = mailUserAccountId;
	}

	public void setVarable(String varable) {
		this.varable = varable;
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

	public Boolean getIsDetachable() {
		return isDetachable;
	}

	/**
	 * The parameter is named detachable, so the field is assigned without this.
	 */
	public void setIsDetachable(Boolean detachable) {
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
}
