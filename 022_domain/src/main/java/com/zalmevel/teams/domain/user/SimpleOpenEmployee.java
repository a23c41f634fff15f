/*
 * Carries one employee's data as a mutable bean: contact fields, links to department, position,
 * grade, superior and assistant, activity counters, and last-login client details, with the id and
 * tenant key held by BaseOpenEntity. Fields and getters marked @JsonIgnore stay out of Jackson
 * output. Three methods turn the bean into other shapes: two copy every matching property through
 * Spring's BeanUtils, and one builds a minimal BaseOpenEmployee by hand. getLoginAccount derives a
 * value from email or mobile when none was stored, and toString lists every field with the
 * password masked.
 */
package com.zalmevel.teams.domain.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.MoreObjects;
import com.zalmevel.teams.api.user.Sex;
import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.domain.AppModuleType;
import com.zalmevel.teams.domain.department.SimpleOpenDepartment;
import com.zalmevel.teams.domain.entity.simple.BaseOpenEntity;
import com.zalmevel.teams.domain.grade.GradeOpen;
import com.zalmevel.teams.domain.position.SimpleOpenPosition;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * Every setter assigns its argument directly, with no validation, so Date and object fields share
 * the caller's instance.
 */
public class SimpleOpenEmployee extends BaseOpenEntity {
	private static final long serialVersionUID = 8355469213373581880L;

	private String username;

	private String pinyin;

	private String email;

	private String mobile;

	private String telephone;

	private Sex sex;

	private UserStatus status;

	private SimpleOpenDepartment department;

	/**
	 * Exposed as the bean property rank through getRank and setRank, so Jackson, BeanUtils and
	 * toString all use the name rank rather than datarank.
	 */
	private Rank datarank;

	private SimpleOpenEmployee superior;

	private Date updateTime;

	private Date lastLoginTime;

	private Date hiredate;

	/**
	 * The counters and secLevel below are primitives, so an unset value reads as 0, never null.
	 */
	private int loginCount;
	private int fansCount;
	private int followCount;
	private int blogCount;
	private Date statusDate;
	private Date activeDate;
	private int secLevel;
	private SimpleOpenAvatar avatar;

	/**
	 * These client and credential fields are excluded from JSON output, but toString still prints
	 * them, with the password masked.
	 */
	@JsonIgnore
	private Client lastClient;
	@JsonIgnore
	private String lastVersion;

	private Long userId;
	@JsonIgnore
	private String lastAndroid;
	@JsonIgnore
	private String lastIphone;

	@JsonIgnore
	private String password;

	/**
	 * Like superior, this refers to another instance of this type; toString prints both through
	 * their own toString, so their fields appear nested in the output.
	 */
	private SimpleOpenEmployee assistant;

	private String wechatEmployee;
	private String openId;
	private String dingUserId;
	private String dingId;
	// 岗位
	private SimpleOpenPosition position;

	// 职级
	private GradeOpen grade;

	// 人员编号
	private String jobNum;

	// 人员状态
	private String personnelStatus;

	private String lenovoId;

	private String moduleSource;
	private String loginAccount;
	private String alias;

	public SimpleOpenEmployee() {
		super();
	}

	/**
	 * Both one-argument constructors take a reference type, so a bare null argument is ambiguous
	 * at compile time and needs a cast to Long or String.
	 */
	public SimpleOpenEmployee(Long id) {
		super(id);
	}

	public SimpleOpenEmployee(String tenantKey) {
		super(tenantKey);
	}

	public SimpleOpenAvatar getAvatar() {
		return avatar;
	}

	public void setAvatar(SimpleOpenAvatar avatar) {
		this.avatar = avatar;
	}

	public void setStatus(UserStatus status) {
		this.status = status;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	@JsonIgnore
	public boolean isAdmin() {
		return false;
	}

	public SimpleOpenDepartment getDepartment() {
		return department;
	}

	public void setDepartment(SimpleOpenDepartment department) {
		this.department = department;
	}

	public int getSecLevel() {
		return secLevel;
	}

	public void setSecLevel(int secLevel) {
		this.secLevel = secLevel;
	}

	public Date getActiveDate() {
		return activeDate;
	}

	public void setActiveDate(Date activeDate) {
		this.activeDate = activeDate;
	}

	public Rank getRank() {
		return datarank;
	}

	public void setRank(Rank rank) {
		this.datarank = rank;
	}

	public int getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLoginAccount() {
		// Only a null stored value triggers the fallback, email first, then mobile. Example:
		// loginAccount null, email empty and mobile set returns the mobile; loginAccount null and
		// email set returns the email even if mobile is set too.
		if (loginAccount == null) {
			if (this.getEmail() != null && !"".equals(this.getEmail())) {
				return this.getEmail();
			}
			if (this.getMobile() != null && !"".equals(this.getMobile())) {
				return this.getMobile();
			}
		}
		// Returns the stored value when non-null, including an empty string, which gets no
		// fallback; returns null when the stored value, email and mobile are all null or empty.
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public Sex getSex() {
		return sex;
	}

	public void setSex(Sex sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getModuleSource() {
		return this.moduleSource;
	}

	public String getLastAndroid() {
		return lastAndroid;
	}

	public void setLastAndroid(String lastAndroid) {
		this.lastAndroid = lastAndroid;
	}

	public String getLastIphone() {
		return lastIphone;
	}

	public void setLastIphone(String lastIphone) {
		this.lastIphone = lastIphone;
	}

	@Override
	public String getTenantKey() {
		// Reads the inherited tenantKey field directly rather than calling the parent getter.
		return this.tenantKey;
	}

	public BaseOpenEmployee simpleBaseEmployee() {
		// The tenant key goes into the constructor; copyProperties then copies every readable
		// property of this bean that the target can write under the same name and an assignable
		// type.
		BaseOpenEmployee simple = new BaseOpenEmployee(this.getTenantKey());
		// The copy is shallow: department, superior, assistant and other objects are shared, not
		// cloned. Values are read through getters, so if the target has a loginAccount setter it
		// receives the email or mobile fallback.
		BeanUtils.copyProperties(this, simple);
		return simple;
	}

	public SimpleOpenAppUserInfo SimpleOpenAppUserInfo() {
		// Same copy as above but from a no-arg constructor, so the target gets a tenant key only
		// if it exposes a writable tenantKey property.
		SimpleOpenAppUserInfo simple = new SimpleOpenAppUserInfo();
		BeanUtils.copyProperties(this, simple);
		return simple;
	}

	public BaseOpenEmployee simpleBaseEmployeesSimple() {
		// Sets only id, userId and username; every other property, tenant key included, keeps the
		// target's default.
		BaseOpenEmployee simple = new BaseOpenEmployee();
		simple.setId(this.id);
		simple.setUserId(this.userId);
		simple.setUsername(this.username);
		return simple;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDingUserId() {
		return dingUserId;
	}

	public void setDingUserId(String dingUserId) {
		this.dingUserId = dingUserId;
	}

	public String getDingId() {
		return dingId;
	}

	public void setDingId(String dingId) {
		this.dingId = dingId;
	}

	public GradeOpen getGrade() {
		return grade;
	}

	public void setGrade(GradeOpen grade) {
		this.grade = grade;
	}

	public String getJobNum() {
		return jobNum;
	}

	public void setJobNum(String jobNum) {
		this.jobNum = jobNum;
	}

	public String getPersonnelStatus() {
		return personnelStatus;
	}

	public void setPersonnelStatus(String personnelStatus) {
		this.personnelStatus = personnelStatus;
	}

	public SimpleOpenPosition getPosition() {
		return position;
	}

	public void setPosition(SimpleOpenPosition position) {
		this.position = position;
	}

	public Date getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(Date statusDate) {
		this.statusDate = statusDate;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public int getBlogCount() {
		return blogCount;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public Client getLastClient() {
		return lastClient;
	}

	public void setLastClient(Client lastClient) {
		this.lastClient = lastClient;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public SimpleOpenEmployee getAssistant() {
		return assistant;
	}

	public void setAssistant(SimpleOpenEmployee assistant) {
		this.assistant = assistant;
	}

	public String getWechatEmployee() {
		return wechatEmployee;
	}

	public void setWechatEmployee(String wechatEmployee) {
		this.wechatEmployee = wechatEmployee;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getLenovoId() {
		return lenovoId;
	}

	public void setLenovoId(String lenovoId) {
		this.lenovoId = lenovoId;
	}

	public SimpleOpenEmployee getSuperior() {
		return superior;
	}

	public void setSuperior(SimpleOpenEmployee superior) {
		this.superior = superior;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Checks, case-sensitively, whether moduleName equals the name() of some AppModuleType
	 * constant, ignoring every field of this employee. A null or blank name returns false without
	 * entering the loop; a name that differs in case or has surrounding spaces also returns false.
	 * The loop stops at the first match.
	 */
	public boolean exist(String moduleName) {

		boolean isExist = false;

		if (StringUtils.isNotBlank(moduleName)) {
			for (AppModuleType module : AppModuleType.values()) {
				if (module.name().equals(moduleName)) {
					isExist = true;
					break;
				}
			}
		}
		return isExist;
	}

	public UserStatus getStatus() {
		return status;
	}

	public Date getHiredate() {
		return hiredate;
	}

	public void setHiredate(Date hiredate) {
		this.hiredate = hiredate;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public String toString() {
		// loginAccount is printed from the raw field, so the email or mobile fallback of
		// getLoginAccount does not appear; password shows only whether one is set.
		return MoreObjects.toStringHelper(this)
				.add("username", username)
				.add("pinyin", pinyin)
				.add("email", email)
				.add("mobile", mobile)
				.add("telephone", telephone)
				.add("sex", sex)
				.add("status", status)
				.add("department", department)
				.add("rank", datarank)
				.add("superior", superior)
				.add("updateTime", updateTime)
				.add("lastLoginTime", lastLoginTime)
				.add("loginCount", loginCount)
				.add("fansCount", fansCount)
				.add("followCount", followCount)
				.add("blogCount", blogCount)
				.add("statusDate", statusDate)
				.add("activeDate", activeDate)
				.add("secLevel", secLevel)
				.add("avatar", avatar)
				.add("lastClient", lastClient)
				.add("lastVersion", lastVersion)
				.add("userId", userId)
				.add("lastAndroid", lastAndroid)
				.add("lastIphone", lastIphone)
				.add("password", password == null ? null : "******")
				.add("assistant", assistant)
				.add("wechatEmployee", wechatEmployee)
				.add("openId", openId)
				.add("dingUserId", dingUserId)
				.add("dingId", dingId)
				.add("position", position)
				.add("grade", grade)
				.add("jobNum", jobNum)
				.add("personnelStatus", personnelStatus)
				.add("lenovoId", lenovoId)
				.add("moduleSource", moduleSource)
				.add("loginAccount", loginAccount)
				.add("tenantKey", tenantKey)
				.add("id", id)
				.add("hiredate", hiredate)
				.add("alias", alias)
				.toString();
	}
}
