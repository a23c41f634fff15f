package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * One term of an aggregate rule's formula, in formula order: a statistic over a related form
 * (type "field": formId, relateId, fieldId, functionType and its conditions), a number (type
 * "number") or an operator (its value).
 */
@Getter
@Setter
public class FormulaDetail extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /** The statistic computed over a field. */
    public enum FunctionType {
        /**
         * Lower-case names: Enum.valueOf matches only these exact spellings, so "SUM" would not
         * parse.
         */
        sum, avg, count, max, min
    }

    private String type;

    private String value;

    private Long formId;

    private Long relateId;

    private Long fieldId;

    private FunctionType functionType;

    private String queryStr;

    private String searchStr;
}
