package com.zalmevel.teams.datamodelclient.entity.extraction;

import com.zalmevel.dw.sync.entity.dbconn.DatabaseConn;
import com.zalmevel.dw.sync.entity.enums.SyncTypeEnum;
import com.zalmevel.dw.sync.entity.flink.TableConfig;
import lombok.Data;

import java.io.Serializable;

/**
 * 同步工作流重建模型
 */
@Data
public class SyncModel implements Serializable {

    /**
     * 名称
     */
    private String name;

    /**
     * 表
     */
    private String table;

    /**
     * 源
     */
    private DatabaseConn source;

    /**
     * 目标是否是数仓
     */
    private Boolean targetIsDataWarehouse;

    /**
     * 目标
     */
    private DatabaseConn target;

    /**
     * 同步方式，全量、增量、增量全量
     */
    private SyncTypeEnum syncType;

    /**
     * 源表类型
     */
    private TableConfig.SourceTableType sourceTableType;

    /**
     * 自定义sql
     */
    private String customSql;

    /**
     * 源数据过滤sql
     */
    private String sourceFilterSql;

    /**
     * 目标数据过滤sql
     */
    private String sinkFilterSql;

    /**
     * 下游表名
     */
    private String sinkTableName;

}
