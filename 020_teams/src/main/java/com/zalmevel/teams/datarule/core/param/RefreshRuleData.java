package com.zalmevel.teams.datarule.core.param;

import java.io.Serializable;

import lombok.Data;

/**
 * A rule source or target id that changed (old id, new id).
 */
@Data
public class RefreshRuleData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so an id that is never set stays null rather than 0.
     */
    private Long oldId;

    private Long newId;
}
