package com.zalmevel.common.form.stat.domain.search;

import java.io.Serializable;

import lombok.Data;

/**
 * A related record a statistics filter matches, by id.
 */
@Data
public class RelateContent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Related record ids travel as text in statistics filters.
     */
    private String id;
}
