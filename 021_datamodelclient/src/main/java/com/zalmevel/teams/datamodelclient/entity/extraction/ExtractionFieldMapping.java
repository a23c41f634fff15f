/*
 * Holds one row that maps a source database column to a sink column within a dataset's extraction
 * task, keyed by dataset and extraction-task IDs. Each field is bound to its snake_case table
 * column through MyBatis-Plus, and Lombok generates the accessors, equals, hashCode and toString.
 */
package com.zalmevel.teams.datamodelclient.entity.extraction;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.Data;

import java.util.Date;

/**
 * @description: 数据集抽取表字段关系
 */
@Data
@SuppressWarnings("serial")
public class ExtractionFieldMapping extends BaseEntity {

    /**
     * Jackson writes and reads this timestamp as text with second precision, for example
     * 2024-03-05 14:07:09, and milliseconds are dropped in JSON.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",locale = "zh")
    private Date createTime;

    /**
     * The same format as createTime, so both timestamps serialize the same way.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",locale = "zh")
    private Date updateTime;

    /**
     * Excluded from JSON in both directions, so API callers never see this flag and cannot set it.
     * Having no TableField, it takes its column name from MyBatis-Plus naming rules.
     */
    @JsonIgnore
    private Integer deleteType;

    /*
     * 数据集 ID
     */
    @TableField("dataset_id")
    private Long datasetId;

    /*
     * 抽取任务 ID
     */
    @TableField("extraction_info_id")
    private Long extractionInfoId;

    /*
     * 源字段所在数据库名称
     */
    @TableField("source_db_name")
    private String sourceDbName;

    /*
     * 源字段物理字段名
     */
    @TableField("source_column_name")
    private String sourceColumnName;

    /*
     * 源字段是否为主键
     */
    @TableField("source_column_is_primary_key")
    private Boolean sourceColumnIsPrimaryKey;

    /*
     * 源字段默认值
     */
    @TableField("source_column_default_value")
    private String sourceColumnDefaultValue;

    /*
     * 源表名称
     */
    @TableField("source_table_name")
    private String sourceTableName;

    /*
     * 宿字段所在数据库名称
     */
    @TableField("sink_db_name")
    private String sinkDbName;

    /*
     * 宿表名称
     */
    @TableField("sink_table_name")
    private String sinkTableName;

    /*
     * 宿字段 名称
     */
    @TableField("sink_column_name")
    private String sinkColumnName;

    /*
     * 宿字段类型
     */
    @TableField("sink_column_type")
    private String sinkColumnType;

    /*
     * 是否可空
     */
    @TableField("sink_column_is_null")
    private Boolean sinkColumnIsNull;

    /*
     * 宿字段是否为主键
     */
    @TableField("sink_column_is_primary_key")
    private Boolean sinkColumnIsPrimaryKey;

    /*
     * 是否为新字段
     */
    @TableField("sink_column_is_new_field")
    private Boolean sinkColumnIsNewField;

    /*
     * 宿字段默认值
     */
    @TableField("sink_column_default_value")
    private String sinkColumnDefaultValue;
}
