/*
 * Holds one SQL execution request, pairing the SQL text with an operation type code and the target
 * connection details as a JSON string, with Lombok generating the accessors.
 */
package com.zalmevel.teams.datamodelclient.entity.esb;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper set to false, the generated equals and hashCode compare only these three fields,
 * so two requests with the same SQL, type and connection are equal even when their inherited
 * BaseEntity fields differ.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class EsbSqlExecuteDw extends BaseEntity {
    /**
     * {@code @Description(**操作类型：1为更新操作（改表结构/数据/清理暂存表等），2为查询操作（表查询）**)}
     */
    private Integer operateType;
    /**
     * {@code @Description(**具体要执行的SQL**)}
     */
    private String sqlContent;
    /**
     * {@code @Description(**数据所在库连接信息，示例：{"id":547071823981448196,"name":"示例计算","sourceName":null,"serverIp":"127.0.0.1","serverPort":"5432","serverStatus":null,"address":null,"poolMaxConn":"10","usePassword":"<password>","serverUser":"postgres","serverDesc":"远程优雅","dbName":"gst","fileTreeId":null,"linkerRoot":"","pathAlias":null,"workNode":"","created":"2023-12-20 01:00:00","modified":"2023-12-20 01:00:00","rootId":null,"itemCode":null}**)}
     */
    private String dataSourceInfo;
}
