/*
 * Holds the configuration of one customer open sea: its name, enable and admin-review switches,
 * admin and visibility lists, and several day and count limits. The class-level ElogTransform ties
 * it to the customer_open_sea_setting table for the change log, and field-level entries attach a
 * label id to each annotated field. All state is plain get/set with no checks between fields.
 */
package com.zalmevel.teams.crm.opensea;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;

@ElogTransform(tablename="customer_open_sea_setting", name="客户公海状态表", labelId = 84888)
@SuppressWarnings("serial")
public class OpenSeaSetting extends BaseDomainEntity {
	@ElogTransform(name="名称", labelId = 57560)
	private String name;

	public boolean isEnable() {
		return enable;
	}

    public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * valuesKVPairs is a JSON object keyed by the field's text value, "true" or "false", each
	 * paired with another label id.
	 */
	@ElogTransform(name="是否启用", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 78370)
	private boolean enable;

	//是否启用管理员审核 默认false
	public boolean isAdminCheck() {
		return adminCheck;
	}

	public void setAdminCheck(boolean adminCheck) {
		this.adminCheck = adminCheck;
	}

	public List<SimpleEmployee> getAdmins() {
		return admins;
	}

	public void setAdmins(List<SimpleEmployee> admins) {
		this.admins = admins;
	}

	@ElogTransform(name="是否开启管理员审核", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 84889)
	private boolean adminCheck;
	/**
	 * Kept apart from the admins list; nothing in this class derives one from the other, so
	 * changing one leaves the other as it was.
	 */
	private String adminIds;
	@ElogTransform(name= "管理员",ignore  = true, labelId = 74739)
	private List<SimpleEmployee> admins = new ArrayList<>();
	/**
	 * Also starts empty; each OpenSeaAdmin entry carries its own openSeaId, which is not checked
	 * against this setting here.
	 */
	private List<OpenSeaAdmin> openSeaAdmins = new ArrayList<>();
	private String authority;
	/**
	 * ToStringSerializer writes the whole list as one JSON string from List.toString, so a list
	 * holding "1" and "2" is sent as "[1, 2]" rather than as a JSON array.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public List<String> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(List<String> authorityList) {
		this.authorityList = authorityList;
	}

	@ElogTransform(name="公海查看范围人员",ignore = true)
	private List<String> authorityList = new ArrayList<>();
	public boolean isDistributionOpenSea() {
		return distributionOpenSea;
	}

	public void setDistributionOpenSea(boolean distributionOpenSea) {
		this.distributionOpenSea = distributionOpenSea;
	}

	@ElogTransform(name = "", ignore = true)
	private boolean distributionOpenSea;

	public Long getCustomerNum() {
		return customerNum;
	}

	public void setCustomerNum(Long customerNum) {
		this.customerNum = customerNum;
	}

	/**
	 * A boxed Long with no string serializer, so it goes out as a plain JSON number and may be
	 * null.
	 */
	private Long customerNum;

    public String getAdminIds() {
        return adminIds;
    }

    public void setAdminIds(String adminIds) {
        this.adminIds = adminIds;
    }

    public List<OpenSeaAdmin> getOpenSeaAdmins() {
        return openSeaAdmins;
    }

    public void setOpenSeaAdmins(List<OpenSeaAdmin> openSeaAdmins) {
        this.openSeaAdmins = openSeaAdmins;
    }

    public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	/**
	 * The day and count limits here and below are boxed Integers, so null means unset, and
	 * unboxing a null one into an int throws NullPointerException.
	 */
	private Integer days;

	public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

	public boolean isReleaseEnable() {
		return releaseEnable;
	}

	public void setReleaseEnable(boolean releaseEnable) {
		this.releaseEnable = releaseEnable;
	}

	private boolean releaseEnable;

	public Integer getReleaseDays() {
		return releaseDays;
	}

	public void setReleaseDays(Integer releaseDays) {
		this.releaseDays = releaseDays;
	}

	public Integer getUnCommentDays() {
		return unCommentDays;
	}

	public void setUnCommentDays(Integer unCommentDays) {
		this.unCommentDays = unCommentDays;
	}

	public Integer getUnCommentCount() {
		return unCommentCount;
	}

	public void setUnCommentCount(Integer unCommentCount) {
		this.unCommentCount = unCommentCount;
	}

	public Integer getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(Integer receiveCount) {
		this.receiveCount = receiveCount;
	}

	private Integer releaseDays;
	private Integer unCommentDays;
	private Integer unCommentCount;
	private Integer receiveCount;

	private static final long serialVersionUID = -7208792795003601827L;
}
