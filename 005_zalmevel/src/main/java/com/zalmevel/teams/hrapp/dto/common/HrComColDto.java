package com.zalmevel.teams.hrapp.dto.common;

import java.io.Serializable;

/**
 * A column of an HR list. Only carried by DTOs of this part; no member is read.
 */
public class HrComColDto implements Serializable {
    /**
     * Fixed so serialized forms of the class stay readable across builds.
     */
    private static final long serialVersionUID = 1L;
}
