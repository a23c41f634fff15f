/*
 * Batch edit input: a list of employee DTOs, the names of fields to update and a check flag.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import com.zalmevel.teams.hrapp.dto.est.HrComEstPreEmpDto;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrComEstPreBatchEditParam implements Serializable {
    private List<HrComEstPreEmpDto> empList;

    private List<String> updateFieldList;

    /**
     * Primitive flag, false by default, so it must be set to true explicitly.
     */
    private boolean checkParams = false;
}
