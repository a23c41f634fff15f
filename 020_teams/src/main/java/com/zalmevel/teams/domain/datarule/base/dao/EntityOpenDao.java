/*
 * Minimal contract keyed by a Long id for any BaseOpenEntity type: fetch, insert, update and
 * delete.
 */
package com.zalmevel.teams.domain.datarule.base.dao;

import com.zalmevel.teams.domain.datarule.base.entity.BaseOpenEntity;

public interface EntityOpenDao<Entity extends BaseOpenEntity> {
	Entity getById(Long id);

	void insert(Entity entity);

	void update(Entity entity);

	void delete(Long id);
}
