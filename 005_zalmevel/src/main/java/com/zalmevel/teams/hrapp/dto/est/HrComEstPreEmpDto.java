package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 预占编制人员信息
 *
 */
@Data
@Accessors(chain = true)
public class HrComEstPreEmpDto implements Serializable {

    /**
     * 业务数据ID
     */
    private String busiId;

    /**
     * 姓名
     */
    private String username;

    /**
     * 所属部门
     */
    private Long departmentId;

    /**
     * 岗位
     */
    private Long positionId;

    /**
     * 工作地点
     */
    private Long locationId;

    /**
     * 职务
     */
    private Long jobCallId;

    /**
     * 职级
     */
    private Long gradeId;

    /**
     * 职等
     */
    private Long jobsetLevelId;

    /**
     * 入职日期
     */
    private Date hiredate;

    /**
     * 雇佣状态
     */
    private String personnelStatus;

    /**
     * 预占状态
     */
    private Integer preStatus;

}
