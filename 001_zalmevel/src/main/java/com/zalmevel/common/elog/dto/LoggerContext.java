package com.zalmevel.common.elog.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * One operation-log entry as LoggerTemplate publishes it: which module and function, the object
 * acted on (target), what was done (operate type and its text), the linked object, who did it from
 * where, for which tenant and when.
 */
@Data
public class LoggerContext implements Serializable {
	private static final long serialVersionUID = 1L;

	private String publishkitAppId;
	private String moduleName;
	private String functionName;
	private String targetId;
	private String targetName;
	private String operateType;
	private String operateTypeName;
	private String resultDesc;
	private String link_type;
	private Long link_id;
	/**
	 * When LoggerTemplate fills it, it holds TenantRpcContext's employee id.
	 */
	private String operator;
	private String operatorName;
	private String clientIp;
	private String tenant_key;
	private Date create_time;
	private Date update_time;
}
