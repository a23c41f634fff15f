/*
 * Implements create, read, update and delete by passing each call to the DAO that each subclass
 * supplies through getEntityDao, with new ids drawn from an injected IdGenerator. save chooses
 * between create and update depending on whether the entity already has an id.
 */
package com.zalmevel.teams.domain.datarule.base.service;

import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.domain.datarule.base.dao.EntityOpenDao;
import com.zalmevel.teams.domain.datarule.base.entity.BaseOpenEntity;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@AopClass
public abstract class BaseOpenEntityService<Entity extends BaseOpenEntity>
    implements
        BaseOpenService<Entity, Long> {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    public abstract EntityOpenDao<Entity> getEntityDao();

    @Autowired
    protected IdGenerator<Long> idGenerator;

    @Override
    @Transactional(readOnly = true)
    public Entity getById(Long id) {
        return this.getEntityDao().getById(id);
    }

    @Override
    public void save(Entity entity) {
        // A non-null id is taken to mean the record already exists, so it goes to update;
        // otherwise create assigns an id and inserts.
        if (entity.getId() != null) {
            this.update(entity);
        }
        else {
            this.create(entity);
        }
    }

    @Override
    public Entity create(Entity entity) {
        // The generator is called on every create, but its value is used only when the entity has
        // no id, so an id supplied by the caller is kept.
        long id = idGenerator.generate();
        if (entity.getId() == null) {
            entity.setId(id);
        }
        this.getEntityDao().insert(entity);
        return entity;
    }

    @Override
    public void update(Entity entity) {
        this.getEntityDao().update(entity);
    }

    @Override
    public void update(Entity entity, Date date) {
        // Delegates to the single-argument update, so a subclass that overrides update(entity)
        // also changes this path.
        this.update(entity);
    }

    @Override
    public void delete(Long id) {
        this.getEntityDao().delete(id);
    }

    @Deprecated
    protected String getTenantKey() {
        return null;
    }
}
