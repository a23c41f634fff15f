/*
 * Declares a dataset builder with open, process and close calls that take a routing key, plus
 * getColumn and getIndex; each may throw any Exception.
 */
package com.zalmevel.teams.datamodelclient.utils;

import java.util.List;
import java.util.Map;

/**
 * JavaBuilder接口
 */
public interface JavaDatasetBuilder {

    void open(Map<String, Object> config, String routeKey) throws Exception;

    void process(Map<String, Object> modalAttrs, String routeKey) throws Exception;

    List<Field> getColumn() throws Exception;

    Map<String, List<String>> getIndex() throws Exception;

    void close(Map<String, Object> modalAttrs, String routeKey) throws Exception;
}
