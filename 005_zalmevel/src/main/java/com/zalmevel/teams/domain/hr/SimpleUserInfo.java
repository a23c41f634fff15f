/*
 * Carries one employee's personal HR profile on top of the shared HR base fields: identity and
 * birth data, education, household and political fields held as dictionary settings, a boolean
 * record flag, and bank and fund account details. Setting birthday or graduateDate also fills a
 * matching yyyy-MM-dd text field for display, so a Date and its text agree only when they are set
 * through the Date setter. The bank, account name, account and fund setters return this for
 * chaining, unlike the other setters. bankid and formData are written to JSON as strings.
 */
package com.zalmevel.teams.domain.hr;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleUserInfo extends HrAppBaseDomain {
	private static final long serialVersionUID = -8696823856609771497L;

	private SimpleEmployee user;

	private String idNo;// 证件号码

	private Date birthday;// 出生日期

	/**
	 * Filled by setBirthday with yyyy-MM-dd text built from birthday; it can also be set directly.
	 */
	private String sbirthday;// 出生日期(仅显示)
	
	private Integer age;// 年龄

	private String maritalStatus;// 婚姻状况

	private String graduateSchool;// 毕业院校

	private Date graduateDate;// 毕业日期

	/**
	 * Filled by setGraduateDate in the same yyyy-MM-dd form as sbirthday.
	 */
	private String sgraduateDate; // 毕业日期(仅显示）

	private String nativePlace; // 籍贯

	private String residencePlace; // 户口所在地

	private String familyContact; // 家庭联系人

	private Double workYear; // 参加工作年份
	
	private String companyYear; // 出入司日期
	
	private String childStatus; // 子女状况

	private SimpleDictionarySetting education; // 学历

	private SimpleDictionarySetting degree; // 学位

	private SimpleDictionarySetting nation; // 民族
	
	private SimpleDictionarySetting householdType;// 户口类型
	
	private SimpleDictionarySetting politicsStatus; // 政治面貌

	private boolean isDelete; // 是否有档案
	
	private Date firstWorkDate;//首次工作日期
	
	/**
	 * ToStringSerializer writes this Long as a JSON string, which keeps every digit for clients
	 * that parse JSON numbers as doubles.
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	private Long bankid;//银行名称
	
	private Long branchBankId;//支行
	
	private String bankAccountname;//开户名
	
	private String bankAccount;//银行帐号

	private String accumfundaccount;//公积金

	/**
	 * Also written to JSON as a string rather than a number.
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	private Long formData;

	public SimpleUserInfo() {

    }
    public SimpleUserInfo(Long id) {
        super(id);
    }

    /**
     * Sets only the tenant key through the inherited setter; every field declared in this class
     * stays null, zero or false.
     */
    public SimpleUserInfo(String tenantKey) {
        super.setTenantKey(tenantKey);
    }

    public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
	    // A null birthday skips formatting, so sbirthday keeps whatever value it held before while
	    // birthday becomes null.
	    if(null!=birthday) {
	        // A new SimpleDateFormat is built on each call, as that class is not thread-safe; it
	        // formats in the JVM default time zone, so the text shows the calendar day in that
	        // zone.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        this.setSbirthday(sdf.format(birthday));
	    }
		this.birthday = birthday;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public Date getGraduateDate() {
		return graduateDate;
	}

	public void setGraduateDate(Date graduateDate) {
	    // Same steps as setBirthday: a non-null date also sets sgraduateDate, and a null one
	    // leaves sgraduateDate untouched.
	    if(null!=graduateDate) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            this.setSgraduateDate(sdf.format(graduateDate));
        }
		this.graduateDate = graduateDate;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getResidencePlace() {
		return residencePlace;
	}

	public void setResidencePlace(String residencePlace) {
		this.residencePlace = residencePlace;
	}

	public String getFamilyContact() {
		return familyContact;
	}

	public void setFamilyContact(String familyContact) {
		this.familyContact = familyContact;
	}

	public Double getWorkYear() {
		return workYear;
	}

	public void setWorkYear(Double workYear) {
		this.workYear = workYear;
	}

	public String getCompanyYear() {
		return companyYear;
	}

	public void setCompanyYear(String companyYear) {
		this.companyYear = companyYear;
	}

	public String getChildStatus() {
		return childStatus;
	}

	public void setChildStatus(String childStatus) {
		this.childStatus = childStatus;
	}

	public SimpleEmployee getUser() {
		return user;
	}

	public void setUser(SimpleEmployee user) {
		this.user = user;
	}

	public SimpleDictionarySetting getEducation() {
		return education;
	}

	public void setEducation(SimpleDictionarySetting education) {
		this.education = education;
	}

	public SimpleDictionarySetting getDegree() {
		return degree;
	}

	public void setDegree(SimpleDictionarySetting degree) {
		this.degree = degree;
	}

	public SimpleDictionarySetting getNation() {
		return nation;
	}

	public void setNation(SimpleDictionarySetting nation) {
		this.nation = nation;
	}

	public SimpleDictionarySetting getHouseholdType() {
		return householdType;
	}

	public void setHouseholdType(SimpleDictionarySetting householdType) {
		this.householdType = householdType;
	}

	public SimpleDictionarySetting getPoliticsStatus() {
		return politicsStatus;
	}

	public void setPoliticsStatus(SimpleDictionarySetting politicsStatus) {
		this.politicsStatus = politicsStatus;
	}


	/**
	 * With accessors named isDelete and setDelete, JavaBean tools such as Jackson see the property
	 * as delete, not isDelete.
	 */
	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public String getSbirthday() {
		return sbirthday;
	}

	public void setSbirthday(String sbirthday) {
		this.sbirthday = sbirthday;
	}

	public String getSgraduateDate() {
		return sgraduateDate;
	}

	public void setSgraduateDate(String sgraduateDate) {
		this.sgraduateDate = sgraduateDate;
	}
	public Long getFormData() {
	    return formData;
	}
	public void setFormData(Long formData) {
	    this.formData = formData;
	}
	public Date getFirstWorkDate() {
		return firstWorkDate;
	}
	public void setFirstWorkDate(Date firstWorkDate) {
		this.firstWorkDate = firstWorkDate;
	}
	public Long getBankid() {
		return bankid;
	}
	/**
	 * Returns this so calls can be chained, as in
	 * setBankid(id).setBankAccountname(name).setBankAccount(no).
	 */
	public SimpleUserInfo setBankid(Long bankid) {
		this.bankid = bankid;
		return this;
	}
	public String getBankAccountname() {
		return bankAccountname;
	}
	public SimpleUserInfo setBankAccountname(String bankAccountname) {
		this.bankAccountname = bankAccountname;
		return this;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public SimpleUserInfo setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
		return this;
	}

	public String getAccumfundaccount() {
		return accumfundaccount;
	}

	public SimpleUserInfo setAccumfundaccount(String accumfundaccount) {
		this.accumfundaccount = accumfundaccount;
		return this;
	}

	public Long getBranchBankId() {
		return branchBankId;
	}

	/**
	 * Unlike the other bank setters, this one returns nothing, so it cannot be chained.
	 */
	public void setBranchBankId(final Long branchBankId) {
		this.branchBankId = branchBankId;
	}
}
