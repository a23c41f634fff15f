/*
 * Serializable holder for a list of per-employee business data entries.
 */
package com.zalmevel.teams.hrapp.dto.fetchdata;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrRuBusinessDataDto implements Serializable {

    /**
     * Initialized empty, so a new instance never returns null here unless set.
     */
    private List<HrRuUserinfoDataDto> userinfoDataDtoList = new ArrayList<>();

}
