package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * One line of a rule: the target field (a form field id, or a fixed field key) gets the value of
 * a source field (type "variable") or the constant content (type "constant"), combined by the
 * operator (=, +, -, *, /); merge/showMerge join several source rows into one value, parentId is
 * the field of a cascading parent.
 */
@Getter
@Setter
public class DataRuleDetail extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Long ruleId;

    private String sourceField;

    private String targetField;

    private String type;

    private String content;

    private String operate;

    /**
     * Defaults to false rather than null, so a detail built without these flags means no merge.
     */
    private Boolean merge = false;

    private Boolean showMerge = false;

    private String parentId;
}
