/*
 * Holds the criteria for querying dismissal settings: the logged-in employee's id plus name and
 * code pairs for dismissal type and reason.
 */
package com.zalmevel.teams.hrapp.dto.dismiss;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so criteria can be built in one expression.
 */
@Data
@Accessors(chain = true)
public class HrDismissSettingQueryParam implements Serializable {

    /**
     * 当前登录的员工
     */
    private Long currentEmployeeId;

    /**
     * 离职类型名称
     */
    private String dismissType;

    /**
     * 离职类型code
     */
    private String dismissTypeCode;

    /**
     * 离职原因名称
     */
    private String dismissReason;

    /**
     * 离职原因code
     */
    private String dismissReasonCode;

}
