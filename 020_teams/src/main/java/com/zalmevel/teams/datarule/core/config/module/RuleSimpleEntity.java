package com.zalmevel.teams.datarule.core.config.module;

import java.io.Serializable;

import lombok.Data;

/**
 * A record or category a module offers to the rule settings: id and name.
 */
@Data
public class RuleSimpleEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed type and name pair, with no module of its own.
     */
    private Long id;

    private String name;
}
