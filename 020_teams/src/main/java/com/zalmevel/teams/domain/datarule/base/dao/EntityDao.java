/*
 * Narrows EntityOpenDao to BaseEntity types and redeclares its four operations unchanged, so both
 * interfaces expose identical signatures.
 */
package com.zalmevel.teams.domain.datarule.base.dao;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public interface EntityDao<Entity extends BaseEntity> extends EntityOpenDao<Entity> {
	@Override
	Entity getById(Long id);

	@Override
	public void insert(Entity t);

	@Override
	public void update(Entity t);

	@Override
	public void delete(Long id);
}
