/*
 * Serializable holder pairing an employee id with a Date; both fields start null until the setters
 * assign them.
 */
package com.zalmevel.teams.domain.common;

import java.io.Serializable;
import java.util.Date;

public class AccountLoseParam implements Serializable {

	private Long empId;

	private Date loseTime;

	public Long getEmpId() {
		return empId;
	}

	public void setEmpId(Long empId) {
		this.empId = empId;
	}

	public Date getLoseTime() {
		return loseTime;
	}

	public void setLoseTime(Date loseTime) {
		this.loseTime = loseTime;
	}

}
