/*
 * Adds lookup, insert, update and delete by Long id to the inherited EntityOpenDao contract, for
 * any BaseEntity subtype.
 */
package com.zalmevel.teams.crm.base.dao;

import com.zalmevel.teams.domain.datarule.base.dao.EntityOpenDao;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

/**
 * 
 * @Description : 实体Dao基础接口
 *
 */
public interface EntityDao<Entity extends BaseEntity> extends EntityOpenDao<Entity> {

	public Entity getById(Long id);

    public void insert(Entity entity);
    
    public void update(Entity entity);
    
    public void delete(Long id);
}
