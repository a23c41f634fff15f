/*
 * Serializable query object carrying a content string, a language type and a tenant key, with
 * plain getters and setters.
 */
package com.zalmevel.teams.api.tenant.file;

import java.io.Serializable;

public class TenantFileRemindConfigQo implements Serializable{

	private static final long serialVersionUID = -8564648423397514267L;
	
	private String content;
	
	private String langType;
	
	private String tenantKey;
	
	public TenantFileRemindConfigQo() {
		
	}
	
	/**
	 * All three parameters are Strings in the order content, langType, tenantKey, so misordered
	 * arguments still compile.
	 */
	public TenantFileRemindConfigQo(String content, String langType, String tenantKey) {
		super();
		this.content = content;
		this.langType = langType;
		this.tenantKey = tenantKey;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLangType() {
		return langType;
	}

	public void setLangType(String langType) {
		this.langType = langType;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}
	
}
