package com.zalmevel.teams.datarule.core.log;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * What a rule run wrote into one target field.
 */
@Getter
@Setter
public class DataRuleExecuteFieldLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String targetFieldName;

    /**
     * The value written, held as text whatever the field's type.
     */
    private String newContent;
}
