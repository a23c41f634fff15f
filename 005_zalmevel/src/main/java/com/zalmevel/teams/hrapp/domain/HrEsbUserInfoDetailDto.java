/*
 * Chainable serializable holder pairing an employee id with that employee's detail records and a
 * validity flag.
 */
package com.zalmevel.teams.hrapp.domain;

import com.zalmevel.common.hrm.domain.syncdata.HrmEsbHrSystemDetailDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * For the primitive isValid field, Lombok generates isValid() and setValid(), which return this.
 */
@Data
@Accessors(chain = true)
public class HrEsbUserInfoDetailDto implements Serializable {

    /**
     * 人员id
     */
    private Long employeeId;

    /**
     * 人员的各HR地方系统人员信息详情集合
     */
    private List<HrmEsbHrSystemDetailDto> userInfoDetails;

    /**
     * 是否有效,如果数据是有效的且非删除，返回true
     */
    private boolean isValid;
}
