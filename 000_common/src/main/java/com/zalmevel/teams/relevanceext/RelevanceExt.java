package com.zalmevel.teams.relevanceext;

import java.io.Serializable;

/**
 * The extra data row kept with a relevance; its id tells whether the row exists.
 */
public class RelevanceExt implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when no extra row exists for the relevance.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
