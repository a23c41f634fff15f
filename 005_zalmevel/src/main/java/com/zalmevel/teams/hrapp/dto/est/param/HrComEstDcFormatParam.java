/*
 * Serializable holder of an orgId, a cfgId and a list of field DTOs, with chainable setters.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import com.zalmevel.teams.hrapp.dto.est.HrComEstDcFieldDto;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrComEstDcFormatParam implements Serializable {
    private Long orgId;
    private Long cfgId;
    /**
     * Null until set; no default list.
     */
    private List<HrComEstDcFieldDto> dcFieldList;
}
