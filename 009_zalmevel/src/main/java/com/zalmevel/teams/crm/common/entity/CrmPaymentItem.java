/*
 * One line of a chargeback: a capital account and an amount, with either left out of the JSON when
 * null.
 */
package com.zalmevel.teams.crm.common.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CrmPaymentItem implements Serializable{

	private static final long serialVersionUID = -7915527025423419364L;

	private CrmExtendPorperty capitalAccount;
	/**
	 * Boxed, so an unset amount is null rather than 0 and is omitted.
	 */
	private Double amount;

	public CrmExtendPorperty getCapitalAccount() {
		return capitalAccount;
	}

	public void setCapitalAccount(CrmExtendPorperty capitalAccount) {
		this.capitalAccount = capitalAccount;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	
}
