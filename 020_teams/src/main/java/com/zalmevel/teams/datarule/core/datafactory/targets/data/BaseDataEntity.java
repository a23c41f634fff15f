package com.zalmevel.teams.datarule.core.datafactory.targets.data;

import java.io.Serializable;

/**
 * Base of the data a rule builds for a target module.
 */
public class BaseDataEntity implements Serializable {

    /**
     * Fixed serial version; changing it makes instances serialized with the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
}
