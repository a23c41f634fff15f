/*
 * Declares one void operation that sets field permissions on the given Stream fields of a single
 * entity, chosen by type and id.
 */
package com.zalmevel.teams.service.crm.fieldpermission;

import com.zalmevel.teams.crm.stream.Stream;
import com.zalmevel.teams.domain.EntityType;

import java.util.List;

public interface  ExFieldPermissionService  {
	
	/**
	 * 指定字段 权限信息 设置
	 */
	public void  setStreamsFieldPermission(String token, Long clientId, EntityType entityType, Long entityId, List<Stream> fields);
}
