/*
 * Serializable holder for a remind threshold. The threshold is kept as a size string and a unit
 * string, plus an enable flag string; no value is parsed or checked here.
 */
package com.zalmevel.teams.api.tenant.file;

import java.io.Serializable;

public class TenantFileRemindConfigDto implements Serializable {

	private static final long serialVersionUID = 3263507075275079436L;
	
	/**提示空间占比*/
	private String remindSize;
	/**提示空间占比单位*/
	private String remindSizeUnit;
	/**提示是否开启*/
	private String configEnable;
	
	public TenantFileRemindConfigDto() {
		
	}

	/**
	 * Sets only the size and unit, so configEnable stays null until setConfigEnable is called.
	 */
	public TenantFileRemindConfigDto(String remindSize, String remindSizeUnit) {
		super();
		this.remindSize = remindSize;
		this.remindSizeUnit = remindSizeUnit;
	}

	public String getRemindSize() {
		return remindSize;
	}

	public void setRemindSize(String remindSize) {
		this.remindSize = remindSize;
	}

	public String getRemindSizeUnit() {
		return remindSizeUnit;
	}

	public void setRemindSizeUnit(String remindSizeUnit) {
		this.remindSizeUnit = remindSizeUnit;
	}

	public String getConfigEnable() {
		return configEnable;
	}

	public void setConfigEnable(String configEnable) {
		this.configEnable = configEnable;
	}

}
