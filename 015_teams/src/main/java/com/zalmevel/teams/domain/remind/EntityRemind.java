/*
 * Extends SimpleEntityRemind with the id of the reminded entity, its module as an EntityType and a
 * reminder time. Only plain getters and setters sit on top of the inherited state.
 */
package com.zalmevel.teams.domain.remind;

import com.zalmevel.basic.common.eteams.basicentity.remindtype.SimpleEntityRemind;
import com.zalmevel.teams.domain.EntityType;

public class EntityRemind extends SimpleEntityRemind {
    private static final long serialVersionUID = -8750162947536099968L;

    /**
     * The record id inside the module; together with module it picks out the entity that the
     * reminder belongs to.
     */
    private Long entityId;
    //关联模块
    private EntityType module;
    //提醒时间
    private Integer time;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
