/*
 * Holds one Long-to-Long map, which starts empty so lookups work on a new instance.
 */
package com.zalmevel.teams.hrapp.dto.fetchdata;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Data
@Accessors(chain = true)
public class HrRuFormDataDto implements Serializable {

    private Map<Long, Long> empIdFormDataMap = new HashMap<>();

}
