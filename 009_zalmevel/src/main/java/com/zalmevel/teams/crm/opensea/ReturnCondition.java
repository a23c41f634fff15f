/*
 * Defines one return rule for an open sea: two day limits, a name, reminder switches and modes, a
 * rule mode with a search rule id, and lists of ReturnScope and ReturnAction entries. The whole
 * rule travels as one bean whose nested lists carry its scopes and actions, and ElogTransform
 * labels its fields for the crm_return_condition change log.
 */
package com.zalmevel.teams.crm.opensea;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

import java.util.List;

@ElogTransform(tablename="crm_return_condition", name="客户自动释放", labelId = 77838)
@SuppressWarnings("serial")
public class ReturnCondition extends BaseDomainEntity {
	
    @ElogTransform(name="类型", ignore = true, labelId = 57546)
    private String type = "openSea";

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	@ElogTransform(name="普通客户释放期限天数", labelId = 133746)
	private int days;
	
    public int getTemporaryDays() {
        return temporaryDays;
    }

    public void setTemporaryDays(int temporaryDays) {
        this.temporaryDays = temporaryDays;
    }

    @ElogTransform(name="公海客户释放期限天数", labelId = 133747)
    private int temporaryDays;
	
	@ElogTransform(name="规则名称", labelId = 78805)
	private String name;

	/**
	 * Both accessors are overridden to read and write the private field declared here, so any name
	 * state held by BaseDomainEntity is bypassed through them.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	public List<ReturnScope> getScopes() {
		return scopes;
	}

	public void setScopes(List<ReturnScope> scopes) {
		this.scopes = scopes;
	}

	public List<ReturnAction> getActions() {
		return actions;
	}

	public void setActions(List<ReturnAction> actions) {
		this.actions = actions;
	}

	/**
	 * Not initialised, so getScopes and getActions return null until set, unlike the lists in
	 * OpenSeaSetting.
	 */
	private List<ReturnScope> scopes;
	
	private List<ReturnAction> actions;

    public Long getOpenseaId() {
        return openseaId;
    }

    public void setOpenseaId(Long openseaId) {
        this.openseaId = openseaId;
    }

    @ElogTransform(name="公海", ignore = true, labelId = 16259)
    private Long openseaId;

    public Boolean getRemindSuperior() {
        return remindSuperior;
    }

    public void setRemindSuperior(Boolean remindSuperior) {
        this.remindSuperior = remindSuperior;
    }

    @ElogTransform(name="提醒上级", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 84925)
    private Boolean remindSuperior;

	public Boolean getRemindManager() {
		return remindManager;
	}

	public void setRemindManager(Boolean remindManager) {
		this.remindManager = remindManager;
	}
	@ElogTransform(name="提醒负责人", valuesKVPairs = "{\"true\":\"77548\",\"false\":\"77549\"}", labelId = 84927)
	private Boolean remindManager;
	public String getRemindModes() {
		return remindModes;
	}

	public void setRemindModes(String remindModes) {
		this.remindModes = remindModes;
	}

	@ElogTransform(name="提醒方式", labelId = 114826)
	private String remindModes;

	public String getRuleMode() {
		return ruleMode;
	}

	public void setRuleMode(String ruleMode) {
		this.ruleMode = ruleMode;
	}

	@ElogTransform(name="规则模式", labelId = 156607)
	private String ruleMode;

	/**
	 * Written as a JSON string through toString, so large ids keep all their digits in JavaScript
	 * clients.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getSearchRule() {
		return searchRule;
	}

	public void setSearchRule(Long searchRule) {
		this.searchRule = searchRule;
	}

	@ElogTransform(name="查询规则", labelId = 156607)
	private Long searchRule;
}
