package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

/**
 * A module component linked to a rule trigger.
 */
public class ModuleComponentRelate extends BaseEntity {

    /**
     * Adds no fields of its own; only the serial version is fixed here.
     */
    private static final long serialVersionUID = 1L;
}
