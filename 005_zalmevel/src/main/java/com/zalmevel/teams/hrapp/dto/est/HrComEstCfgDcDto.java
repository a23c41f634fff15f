/*
 * Carries one subdivision dimension entry of a headcount setting: its organization, two counts and
 * the field values that define the entry.
 */
package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HrComEstCfgDcDto implements Serializable {
    private Long orgId;
    private Integer estCount;
    private Integer estCountWithSub;
    private List<HrComEstDcFieldDto> dcFieldList = new ArrayList<>();
}
