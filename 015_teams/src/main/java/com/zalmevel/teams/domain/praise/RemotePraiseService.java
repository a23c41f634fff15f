/*
 * Declares remote lookups of praise attached to an entity: counts with or without the entity type,
 * simple listings filtered by a praise id or paged, and deletion scoped by entity, type and tenant
 * key.
 */
package com.zalmevel.teams.domain.praise;

import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;

public interface RemotePraiseService {
	int queryPraiseCounts(Long entityId);

	List<SimplePraise> querySimpleByEntity(final String entityType,
			final Long entityId, Long praiseId);

	List<SimplePraise> querySimplePraiseUsers(final String entityType,
			final Long entityId, final Page<SimplePraise> page);

	int queryPraiseCounts(final String entityType, final Long entityId);

	void deleteByEntityId(Long entityId, String EntityType, String tenantKey);
}
