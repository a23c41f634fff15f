package com.zalmevel.ebuilder.datasource.api.query.dto.dw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A condition tree: a group (isParent) joins its conditionList with its relationship ("1" and,
 * otherwise or); a leaf compares the field conditionId (compareType: eq, in, range, ...) with
 * conditionValue, a text of type conditionType (String, Number, Date).
 */
@Data
public class ConditionTreeDto implements Serializable {
    private Boolean isParent;
    private String relationship;
    /**
     * Starts empty so DwQueryBuilder can add children without a null check.
     */
    private List<ConditionTreeDto> conditionList = new ArrayList<>();
    private String conditionId;
    private String compareType;
    private String conditionValue;
    private String conditionType;
}
