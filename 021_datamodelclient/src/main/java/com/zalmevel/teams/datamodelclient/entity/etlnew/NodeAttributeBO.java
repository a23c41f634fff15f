/*
 * Holds one key/value string pair linked to a node through nodeId, with tenant, creator and
 * timestamps. The full constructor fills tenant and creator from an Employee and stamps the
 * creation time. Jackson writes the Long ids as strings and dates as yyyy-MM-dd HH:mm:ss, and
 * leaves deleteType out.
 */
package com.zalmevel.teams.datamodelclient.entity.etlnew;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.datamodelclient.entity.Employee;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@NoArgsConstructor
public class NodeAttributeBO extends BaseEntity {

  /**
   * Sets only the id through BaseEntity, so every other field stays null.
   */
  public NodeAttributeBO(Long id) {
    super(id);
  }

  public NodeAttributeBO(Long id, Long nodeId, String attributeKey, String attributeValue,
      Employee employee) {
    this.id = id;
    // employee must be non-null, since it supplies tenantKey here and creator below.
    this.tenantKey = employee.getTenantKey();
    this.nodeId = nodeId;
    this.attributeKey = attributeKey;
    this.attributeValue = attributeValue;

    // updateTime is not set here and stays null.
    this.createTime = new Date();
    this.creator = employee.getId();
  }

  /**
   * 组件ID
   */
  @JsonSerialize(using = ToStringSerializer.class)
  private Long nodeId;


  /**
   * 属性key
   */
  private String attributeKey;


  /**
   * 属性值
   */
  private String attributeValue;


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
   * 删除类型
   */
  @JsonIgnore
  private Integer deleteType;


}
