/*
 * Pairs a Long id with a string-keyed map of business values.
 */
package com.zalmevel.teams.hrapp.dto.fetchdata;

import com.zalmevel.common.form.biz.BusinessValue;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Map;

@Data
@Accessors(chain = true)
public class HrRuUserinfoDataDto implements Serializable {

    private Long empId;

    /**
     * Has no initializer, so this map stays null until it is set.
     */
    private Map<String, BusinessValue> dataMap;

}
