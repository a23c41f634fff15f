/*
 * Represents one positioned component: its dataset, component type, x/y position, name, audit
 * fields and its list of attributes. Null fields are left out of JSON, Long ids are written as
 * strings and dates as yyyy-MM-dd HH:mm:ss. name maps to the node_name column, and attributeList
 * is not a column, so it has to be filled apart from the node row.
 */
package com.zalmevel.teams.datamodelclient.entity.etlnew;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.datamodelclient.entity.Employee;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NodeBO extends BaseEntity {

  public NodeBO(Long id) {
    super(id);
  }

  /**
   * The int coordinates are boxed into the Integer fields. description, updateTime, updateUser and
   * attributeList stay null, so they are omitted from JSON.
   */
  public NodeBO(Long id,Long datasetId, String componentType, int locationx, int locationy,String name,
      Employee employee) {
    this.id = id;
    this.datasetId = datasetId;
    this.componentType = componentType;
    this.locationx = locationx;
    this.locationy = locationy;
    this.name = name;
    this.createTime = new Date();
    this.creator = employee.getId();
    // A null employee throws NullPointerException at the creator line above.
    this.tenantKey = employee.getTenantKey();
  }

  /**
   * 组件名称
   */
  @TableField("node_name")
  private String name;

  /**
   * 数据集ID （组件对应数据集或分层）
   */
  @JsonSerialize(using = ToStringSerializer.class)
  private Long datasetId;

  /**
   * 组件描述
   */
  private String description;

  /**
   * 组件类型（输入、输出及处理组件类型ID）
   */
  private String componentType;

  /**
   * 组件x坐标
   */
  private Integer locationx;


  /**
   * 组件y坐标
   */
  private Integer locationy;


  /**
   * 创建时间
   */
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",locale="zh")
  private Date createTime;


  /**
   * 创建者
   */
  @JsonSerialize(using = ToStringSerializer.class)
  private Long creator;


  /**
   * 更新时间
   */
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",locale="zh")
  private Date updateTime;


  /**
   * 更新者
   */
  @JsonSerialize(using = ToStringSerializer.class)
  private Long updateUser;

  /**
   * With exist = false, MyBatis-Plus ignores this field when mapping columns.
   */
  @TableField(exist = false)
  private List<NodeAttributeBO> attributeList;

  @JsonIgnore
  private Integer deleteType;


}
