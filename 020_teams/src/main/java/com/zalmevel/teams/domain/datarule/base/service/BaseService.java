/*
 * Narrows BaseOpenService to tenant-aware BaseEntity types and redeclares each inherited operation
 * with the same signature, so implementations of this interface keep exactly the same contract.
 */
package com.zalmevel.teams.domain.datarule.base.service;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public interface BaseService<Entity extends BaseEntity, PK extends Serializable>
    extends
        BaseOpenService<Entity, PK> {

    @Override
    Entity getById(PK id);

    @Override
    void save(Entity entity);

    @Override
    Entity create(Entity entity);

    @Override
    void update(Entity entity);

    @Override
    void update(Entity entity, Date now);

    @Override
    void delete(PK id);

}
