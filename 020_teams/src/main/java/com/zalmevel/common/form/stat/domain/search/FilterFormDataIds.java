package com.zalmevel.common.form.stat.domain.search;

import java.io.Serializable;

import lombok.Data;

/**
 * A value of a statistics filter given as a record id.
 */
@Data
public class FilterFormDataIds implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, like the other ids in statistics filters.
     */
    private String id;
}
