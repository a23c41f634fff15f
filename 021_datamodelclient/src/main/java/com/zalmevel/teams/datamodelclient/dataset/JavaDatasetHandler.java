/*
 * Contract for running statements against a Java dataset, where each operation takes its statement
 * as separate clause strings: a paged query, a batch insert of records, a delete with or without a
 * from part, and an update.
 */
package com.zalmevel.teams.datamodelclient.dataset;

import java.util.List;
import java.util.Map;

/**
 * Java数据集自定义语句 对接口
 */
public interface JavaDatasetHandler {
    List<Map<String, Object>> query(String select, String from, Integer pageNo, Integer pageSize) throws Exception;
    void insert(List<Map<String, Object>> records, String insert, String values) throws Exception;

    int delete(String delete, String from, String where) throws Exception;

    int delete(String delete, String where) throws Exception;

    int update(String update, String set) throws Exception;
}
