package com.zalmevel.teams.hrapp.dto.est;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 人员入职信息-DTO
 *
 */
@Accessors(chain = true)
@Data
public class HrComEstEmpInfoDto {

  /**
   * 原人员信息ID
   */
  private Long id;

  /**
   * 用户名
   */
  private String username;

  /**
   * 部门
   */
  private Long departmentId;

  /**
   * 职位
   */
  private Long positionId;

  /**
   * 职级
   */
  private Long gradeId;

  /**
   * 职务
   */
  private Long jobcallId;

  /**
   * 职等
   */
  private Long jobsetLevelId;

  /**
   * 工作地点
   */
  private Long locationId;

  /**
   * 雇佣状态
   */
  private String personnelStatus;

  /**
   * 入职日期
   */
  private Date hiredate;

  /**
   * 在职状态
   */
  private String status;
}
