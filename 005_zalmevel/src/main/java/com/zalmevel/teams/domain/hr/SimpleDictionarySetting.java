package com.zalmevel.teams.domain.hr;

import java.io.Serializable;

/**
 * An HR dictionary entry in its simple form. Only carried by DTOs of this part; no member is read.
 */
public class SimpleDictionarySetting implements Serializable {
    /**
     * Fixed so serialized forms of the class stay readable across builds.
     */
    private static final long serialVersionUID = 1L;
}
