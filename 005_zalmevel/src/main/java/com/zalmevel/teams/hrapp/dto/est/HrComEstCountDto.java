package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * How many people one organisation holds against its quota.
 */
@Data
@Accessors(chain = true)
public class HrComEstCountDto implements Serializable {
    /**
     * Chained setters return this, as in new HrComEstCountDto().setOrgId(id).setCount(n).
     */
    private Long orgId;
    private Integer count;
}
