package com.zalmevel.teams.datamodelclient.entity.chatBi;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * (EtlOutputResult)实体类
 *
 */
@Data
public class EtlOutputResult implements Serializable {
    /**
     * id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;
    /**
     * 创建人
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long creator;
    /**
     * 数据集id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long datasetId;
    /**
     * 数据源类型
     */
    private String datasetType;
    /**
     * etl节点
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long nodeId;
    /**
     * 连接id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long datasetConnId;
    /**
     *  表名
     */
    private String tableName;
    /**
     * 数据库名
     */
    private String tableSchema;
    /**
     * 表注释
     */
    private String tableNameComment;
    /**
     * 表描述
     */
    private String tableNameDesc;

    /**
     * 表信息
     */
    private String tableInfo;

    /**
     * etl流程表空间id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;

    /**
     * 是否输出字段
     */
    private Boolean isOutputFields;

    /**
     * 元数据表id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long metadataTableId;

    /**
     * 数据集名(算法插件)-名称
     */
    private String datasetName;

    /**
     * etl数据集节点id
     */
    private Long etlId;

    /**
     * etl数据集节点类型
     */
    private String etlType;

    /**
     * sql语句
     */
    private String datasetSql;

    /**
     * 字段信息
     */
    private List<Map<String, Object>> fields;
}
