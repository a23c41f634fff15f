/*
 * Serializable holder of one pre-add entry: busiId, name, department, position, location,
 * job-level ids, expected hire date and personnel status; setters chain.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
public class HrComEstPreAddParam implements Serializable {
    /**
     * Every id here is a boxed Long, so any of them may be null; Lombok generates getters and
     * setters for each field.
     */
    private String busiId;
    /**
     * 姓名
     */
    private String username;
    /**
     * 部门id
     */
    private Long departmentId;
    /**
     * 岗位id
     */
    private Long positionId;

    /**
     * 工作地id
     */
    private Long locationId;
    /**
     * 职务层次
     */
    private Long jobCallId;

    /**
     * 职务等级(职务可选时)
     */
    private Long gradeId;
    /**
     * 职等(岗位可选时)
     */
    private Long jobsetLevelId;

    /**
     * 预计入职日期
     */
    private Date hiredate;

    /**
     * 人员状况
     */
    private String personnelStatus;
}
