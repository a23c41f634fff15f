package com.zalmevel.common.mybatis.permission.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One share of a permission on an object (module + object id) with a target (type + id).
 */
@Data
public class PermissionShareBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String module;
	private Long objId;
	private String targetType;
	private Long targetId;
	private String permission;
	private String tenantKey;
}
