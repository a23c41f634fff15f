package com.zalmevel.basic.common.eteams.basicentity.remindtype;

import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;

/**
 * A reminder entry as the modules share it (RemindEntry.simple() narrows an entry to this).
 */
public class SimpleRemindEntry extends BasicBaseEntity {

    /**
     * Declared again here, since a subclass does not inherit its parent's value.
     */
    private static final long serialVersionUID = 1L;
}
