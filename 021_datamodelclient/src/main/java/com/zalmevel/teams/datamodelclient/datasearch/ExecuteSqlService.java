/*
 * Contract for listing databases and for running SQL given as bare text or with a connection id;
 * each call returns a string-keyed map.
 */
package com.zalmevel.teams.datamodelclient.datasearch;

import com.zalmevel.teams.datamodelclient.datasearch.dto.ExecuteSqlDto;

import java.util.Map;

public interface ExecuteSqlService {
    /**
     * 获取所有数据库信息
     */
    Map<String, Object> getAllDatabases();

    Map<String, Object> executeSql(String sql);

    /**
     * 数据查询执行sql
     */
    Map<String, Object> executeSql(ExecuteSqlDto dto);
}
