package com.zalmevel.common.form.stat.domain.search;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A statistics filter on a related field: the field (and its sub-form), the term ("eq", ...) and
 * the related records it must hold.
 */
@Data
public class FilterFormDataParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String term;

    private String fieldId;

    /**
     * Set when the field belongs to a sub-form of the form.
     */
    private String subFormId;

    private String componentKey;

    private List<RelateContent> relateContent;
}
