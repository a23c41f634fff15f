/*
 * One component placed in an ETL graph, with an x/y position and its settings held as key/value
 * pairs in attributeList.
 */
package com.zalmevel.teams.datamodelclient.entity.etlnew;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EtlNode extends BaseEntity {
    private String name;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long datasetId;     // 数据集ID
    private String description;
    /**
     * Plain key string; ComponentTypeEnum.get turns it back into a constant and returns null for
     * an unknown key.
     */
    private String componentType;       // 组件类型
    private Integer locationx;
    private Integer locationy;
    private List<EtlNodeAttribute> attributeList;
}
