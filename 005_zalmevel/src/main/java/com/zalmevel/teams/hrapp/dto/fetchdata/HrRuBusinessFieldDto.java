/*
 * Holds a list of business field definitions, with Lombok accessors and chained setters.
 */
package com.zalmevel.teams.hrapp.dto.fetchdata;

import com.zalmevel.common.form.biz.BusinessField;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrRuBusinessFieldDto implements Serializable {

    /**
     * Starts as an empty list, so callers can add fields without a null check.
     */
    private List<BusinessField> businessFieldList = new ArrayList<>();

}
