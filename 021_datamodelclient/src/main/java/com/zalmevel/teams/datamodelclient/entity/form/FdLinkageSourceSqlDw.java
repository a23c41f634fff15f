package com.zalmevel.teams.datamodelclient.entity.form;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.Data;

/**
* 表单字段联动配置(FdLinkageSourceSqlDw)
*/
@Data
public class FdLinkageSourceSqlDw extends BaseEntity {

    /**
    * 自定义sql
    */
    private String sqlScript;

    /**
    * 数据源
    */
    private Long dataSourceId;

    /**
    * 运用模块
    */
    private String moduleName;

    /**
    * 所属自定义sql
    */
    private Long dbSqlId;

}
