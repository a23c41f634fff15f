/*
 * Contract for applying a named dataset as a given user with options, returning a Long, and for
 * listing the available dataset names.
 */
package com.zalmevel.teams.datamodelclient.dataset;

import com.zalmevel.teams.datamodelclient.entity.Employee;

import java.util.Map;
import java.util.Set;

/**
 * Java数据集调用接口
 */
public interface JavaDatasetOperator {
    Long apply(String dataset, Employee currentUser, Map<String, Object> options) throws Exception;

    Set<String> getJavaDatasetName() throws Exception;
}
