/*
 * One string key/value setting of an ETL node, tied to the node by nodeId; structured settings
 * have to be stored in string form.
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
public class EtlNodeAttribute extends BaseEntity {
    @JsonSerialize(using = ToStringSerializer.class)
    private Long nodeId;
    private String attributeKey;
    private String attributeValue;
}
