/*
 * Holds headcount figures for one company, branch or department id: onboarded employees used
 * against the establishment, the same count including sub-departments, and pending additions and
 * reductions.
 */
package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Counts are Integer wrappers, so an unset count reads as null, not zero.
 */
@Data
@Accessors(chain = true)
public class HrComEstCalcResDto implements Serializable {

    /**
     * HRM公司/分部/部门id
     */
    private Long orgId;

    /**
     * 编制使用人数（已入职）
     */
    private Integer estCount;

    /**
     * 子部门编制使用人数（已入职）
     */
    private Integer estCountWithSub;

    /**
     * 预增人数
     */
    private Integer preAddCount;

    /**
     * 预减人数
     */
    private Integer preSubCount;

}
