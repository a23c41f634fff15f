/*
 * A whole named ETL graph in a dataset group: nodes in nodeList and edges in edgeList, which refer
 * to nodes by id. Lombok @Data supplies accessors, equals and hashCode, and Long ids serialize as
 * JSON strings.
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
public class EtlModel extends BaseEntity {
    private String name;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long datasetGroupId;
    private List<EtlNode> nodeList;
    private List<EtlEdge>  edgeList;
    private Integer limit;
    private Boolean reUse;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long nodeId;
}
