package com.zalmevel.basic.common.eteams.basicentity.remindtype;

import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;

/**
 * A reminder of an entity as the modules share it (EntityRemind adds the entity, module and time).
 */
public class SimpleEntityRemind extends BasicBaseEntity {

    /**
     * Declared again here, since a subclass does not inherit its parent's value.
     */
    private static final long serialVersionUID = 1L;
}
