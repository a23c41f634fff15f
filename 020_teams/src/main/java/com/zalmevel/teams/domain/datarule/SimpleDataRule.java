package com.zalmevel.teams.domain.datarule;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * A data rule as listed: id, name, type (the lower-case RuleType name), enabled status and the
 * normal-rule flag.
 */
@Getter
@Setter
public class SimpleDataRule extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String name;

    private String type;

    /**
     * Boxed Boolean, so it is null when unset; check it before unboxing.
     */
    private Boolean status;

    private Boolean isNormal;
}
