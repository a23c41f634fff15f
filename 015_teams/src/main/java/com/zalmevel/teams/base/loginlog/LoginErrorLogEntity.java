/*
 * Carries one login record: who logged in (tenant, employee, account, username), from where (ip,
 * source, terminal, client, device and language details) and what happened (the LoginType
 * operation). For a failure it also holds the reason text, its language-pack id and i18n
 * parameters. build() starts an instance with timestamps and deleteType filled; the with* methods
 * or plain setters then fill the same object. The class is Java-serializable and annotated for
 * Jackson, which writes both ids as strings and skips codeFrom. i18nParams and i18nParamsJson are
 * kept apart, and getI18nParamsAsJson derives JSON from the list on demand without storing it.
 */
package com.zalmevel.teams.base.loginlog;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 登录失败日志记录
 *
 */
public class LoginErrorLogEntity implements Serializable{

	/**
	 * Fixed so that Java deserialization accepts bytes written by any build of this class with the
	 * same value; changing it makes stored or transmitted instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7095612078166900256L;

	/** 唯一ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 创建时间 */
	private Date createTime;
	/** 更新时间 */
	private Date updateTime;
	/** 创建人 */
	private Long creator;
	/** 删除类型 */
	private Integer deleteType;
	/** 租户标识 */
	private String tenantKey;
	/** 人员ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long employeeId;
	/** 登录ip */
	private String ip;
	/** 登录用户名 */
	private String loginUsername;
	/** 登录账号 */
	private String loginAccount;
	/** 登录来源 */
	private LoginFrom loginFrom;
	/** 登录失败原因 */
	private String loginFailReson;
	/** 登录终端 */
	private LoginTerminal loginTerminal;
	/** 硬件id */
	private String loginHardwareId;
	/** 登录语言 */
	private String loginLanguage;
	/** 设备系统版本 */
	private String loginDeviceSysVersion;
	/** 客户端版本 */
	private String loginDeviceVersion;
	/** 登录客户端 */
	private LoginClient loginClientTerminal;
	/** 记录类型 */
	private LoginType loginOperaType;
	/** 失败原因语言包id */
	private Integer failResonLangid;
	/** 国际化参数 */
	private List<String> i18nParams;
	/** 国际化参数Json字符串 */
	private String i18nParamsJson;

	@JsonIgnore
	private String codeFrom;

	/**
	 * createTime and updateTime come from two separate new Date() calls, so they can differ by a
	 * millisecond, and deleteType starts at 0. Every other field, id included, stays null until
	 * set.
	 */
	public static LoginErrorLogEntity build() {
		LoginErrorLogEntity entity = new LoginErrorLogEntity();
		entity.setCreateTime(new Date());
		entity.setUpdateTime(new Date());
		entity.setDeleteType(0);
		return entity;
	}
	
	/**
	 * Each with* method assigns one field on this same instance and returns it, so calls chain,
	 * e.g. build().withIp(ip).withLoginFrom(LoginFrom.appLogin), and no copy is made. i18nParams,
	 * i18nParamsJson and codeFrom have no with* form and need their setters.
	 */
	public LoginErrorLogEntity withId(Long id) {
		this.id = id;
		return this;
	}

	/**
	 * Overrides the timestamp that build() set. The Date is stored as passed, so later changes to
	 * that object show here.
	 */
	public LoginErrorLogEntity withCreateTime(Date date) {
		this.createTime = date;
		return this;
	}

	public LoginErrorLogEntity withUpdateTime(Date date) {
		this.updateTime = date;
		return this;
	}

	public LoginErrorLogEntity withCreator(Long id) {
		this.creator = id;
		return this;
	}

	public LoginErrorLogEntity withDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
		return this;
	}

	public LoginErrorLogEntity withTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
		return this;
	}

	public LoginErrorLogEntity withEmployeeId(Long id) {
		this.employeeId = id;
		return this;
	}

	public LoginErrorLogEntity withIp(String ip) {
		this.ip = ip;
		return this;
	}

	public LoginErrorLogEntity withLoginUsername(String loginUsername) {
		this.loginUsername = loginUsername;
		return this;
	}

	public LoginErrorLogEntity withLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
		return this;
	}

	public LoginErrorLogEntity withLoginFrom(LoginFrom loginFrom) {
		this.loginFrom = loginFrom;
		return this;
	}

	public LoginErrorLogEntity withLoginFailReson(String loginFailReson) {
		this.loginFailReson = loginFailReson;
		return this;
	}

	public LoginErrorLogEntity withLoginTerminal(LoginTerminal loginTerminal) {
		this.loginTerminal = loginTerminal;
		return this;
	}

	public LoginErrorLogEntity withLoginHardwareId(String loginHardwareId) {
		this.loginHardwareId = loginHardwareId;
		return this;
	}

	public LoginErrorLogEntity withLoginLanguage(String loginLanguage) {
		this.loginLanguage = loginLanguage;
		return this;
	}

	public LoginErrorLogEntity withLoginDeviceSysVersion(String loginDeviceSysVersion) {
		this.loginDeviceSysVersion = loginDeviceSysVersion;
		return this;
	}

	public LoginErrorLogEntity withLoginDeviceVersion(String loginDeviceVersion) {
		this.loginDeviceVersion = loginDeviceVersion;
		return this;
	}

	/**
	 * Holds a LoginClient, a separate enum from the LoginTerminal set by withLoginTerminal, so
	 * both can be recorded for one login.
	 */
	public LoginErrorLogEntity withLoginClientTerminal(LoginClient loginClientTerminal) {
		this.loginClientTerminal = loginClientTerminal;
		return this;
	}

	public LoginErrorLogEntity withLoginOperaType(LoginType loginOperaType) {
		this.loginOperaType = loginOperaType;
		return this;
	}
	
	/**
	 * Set independently of loginFailReson; nothing here derives one from the other.
	 */
	public LoginErrorLogEntity withFailResonLangid(Integer failResonLangid) {
		this.failResonLangid = failResonLangid;
		return this;
	}

	/**
	 * Jackson writes id and employeeId as JSON strings through ToStringSerializer, e.g.
	 * 1234567890123456789 becomes "1234567890123456789". JavaScript readers therefore keep every
	 * digit beyond 2^53.
	 */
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

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public LoginType getLoginOperaType() {
		return loginOperaType;
	}

	public void setLoginOperaType(LoginType loginOperaType) {
		this.loginOperaType = loginOperaType;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getLoginUsername() {
		return loginUsername;
	}

	public void setLoginUsername(String loginUsername) {
		this.loginUsername = loginUsername;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public LoginFrom getLoginFrom() {
		return loginFrom;
	}

	public void setLoginFrom(LoginFrom loginFrom) {
		this.loginFrom = loginFrom;
	}

	public String getLoginFailReson() {
		return loginFailReson;
	}

	public void setLoginFailReson(String loginFailReson) {
		this.loginFailReson = loginFailReson;
	}

	public LoginTerminal getLoginTerminal() {
		return loginTerminal;
	}

	public void setLoginTerminal(LoginTerminal loginTerminal) {
		this.loginTerminal = loginTerminal;
	}

	public String getLoginHardwareId() {
		return loginHardwareId;
	}

	public void setLoginHardwareId(String loginHardwareId) {
		this.loginHardwareId = loginHardwareId;
	}

	public String getLoginLanguage() {
		return loginLanguage;
	}

	public void setLoginLanguage(String loginLanguage) {
		this.loginLanguage = loginLanguage;
	}

	public String getLoginDeviceSysVersion() {
		return loginDeviceSysVersion;
	}

	public void setLoginDeviceSysVersion(String loginDeviceSysVersion) {
		this.loginDeviceSysVersion = loginDeviceSysVersion;
	}

	public String getLoginDeviceVersion() {
		return loginDeviceVersion;
	}

	public void setLoginDeviceVersion(String loginDeviceVersion) {
		this.loginDeviceVersion = loginDeviceVersion;
	}

	public LoginClient getLoginClientTerminal() {
		return loginClientTerminal;
	}

	public void setLoginClientTerminal(LoginClient loginClientTerminal) {
		this.loginClientTerminal = loginClientTerminal;
	}

	public Integer getFailResonLangid() {
		return failResonLangid;
	}

	public void setFailResonLangid(Integer failResonLangid) {
		this.failResonLangid = failResonLangid;
	}
	
	/**
	 * Returns the stored list itself, so a caller's edits change this entity's parameters and what
	 * getI18nParamsAsJson produces afterwards.
	 */
	public List<String> getI18nParams() {
		return i18nParams;
	}

	public void setI18nParams(List<String> i18nParams) {
		this.i18nParams = i18nParams;
	}
	
	public String getCodeFrom() {
		return codeFrom;
	}

	public void setCodeFrom(String codeFrom) {
		this.codeFrom = codeFrom;
	}

	/**
	 * Independent of i18nParams: setting either field never updates the other, and
	 * getI18nParamsAsJson does not read this one.
	 */
	public String getI18nParamsJson() {
		return i18nParamsJson;
	}

	public void setI18nParamsJson(String i18nParamsJson) {
		this.i18nParamsJson = i18nParamsJson;
	}
    
	/**
	 * Builds a fresh ObjectMapper on every call and serializes i18nParams: ["a","b"] gives
	 * ["a","b"], an empty list gives [] and a null list gives the text null. Because it is a
	 * public get-prefixed method, a default-configured Jackson mapper that writes this entity also
	 * emits it as an i18nParamsAsJson property.
	 */
	public String getI18nParamsAsJson() {
		ObjectMapper objectMapper = new ObjectMapper();
		String json = null;
		try {
			json = objectMapper.writeValueAsString(i18nParams);
		} catch (JsonProcessingException e) {
			// 序列化失败时返回null
		}
		// json stays null only when serialization throws, while a null list still yields the
		// four-character text null, so callers can tell the two cases apart.
		return json;
	}
	
}
