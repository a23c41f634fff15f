/*
 * Bean for one dataset: names, type, creator, tenant, SQL text and group, with nested query and
 * connection objects; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.zalmevel.teams.datamodelclient.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

@Data
public class Dataset implements Serializable {

    private Long id;

    private String datasetName;

    private String name;

    private String datasetType;

    private List<Long> chatDatasetIds;

    private String type;

    private Long creator;

    /**
     * Jackson reads and writes createTime as text in this pattern, not as a number.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private Timestamp createTime;

    private String tenantKey;

    private int deleteType;

    private String datasetSql;

    private String module;

    private Long datasetGroup;

    private SqlQuery sqlQuery;

    private DataSetConn dataSetConn;

}
