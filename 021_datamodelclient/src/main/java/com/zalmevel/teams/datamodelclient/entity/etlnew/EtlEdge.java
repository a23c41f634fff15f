/*
 * Directed link between two nodes of one dataset's ETL graph, from startNodeId to endNodeId, with
 * an integer anchor at each end; Long ids are written to JSON as strings.
 */
package com.zalmevel.teams.datamodelclient.entity.etlnew;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EtlEdge extends BaseEntity {
    @JsonSerialize(using = ToStringSerializer.class)
    private Long datasetId;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long startNodeId;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long endNodeId;
    /**
     * Anchor on the start node; targetAnchor is the one on the end node.
     */
    private Integer sourceAnchor;
    private Integer targetAnchor;
}
