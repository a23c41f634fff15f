/*
 * Declares the basic lifecycle operations for an entity keyed by a serializable primary key:
 * lookup, save, create, update and delete.
 */
package com.zalmevel.teams.domain.datarule.base.service;

import com.zalmevel.teams.domain.datarule.base.entity.BaseOpenEntity;

import java.io.Serializable;
import java.util.Date;

public interface BaseOpenService<Entity extends BaseOpenEntity, PK extends Serializable> {

    Entity getById(PK pk);

    void save(Entity entity);

    Entity create(Entity entity);

    void update(Entity entity);

    void update(Entity entity, Date now);

    void delete(PK pk);

}
