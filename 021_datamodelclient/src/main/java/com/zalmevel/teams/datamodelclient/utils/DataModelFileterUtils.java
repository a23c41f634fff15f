/*
 * Rewrites the row maps of an installer import context in place. It keeps only supported dataset
 * rows and converts SQL packed on MySQL to the running database's dialect. It keeps only the
 * objects and fields of custom datasets, drops built-in connections and remaps connection ids
 * embedded in model tables. updateDataBef is the entry point: it picks maps by import type and
 * hands each one to filterData. filterData runs its steps in a fixed order and ends with
 * changeModelTableConn, which uses updateThirdConnField. mysqlToOtherDatabase is public and can be
 * used on its own.
 */
package com.zalmevel.teams.datamodelclient.utils;

import com.alibaba.druid.util.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.mybatis.util.DatabaseUtil;
import com.zalmevel.ebuilder.common.installer.handle.context.EbPreMainInstallerServiceContext;
import com.zalmevel.sqlparser.application.service.impl.ParserService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class DataModelFileterUtils {
    private static final Logger log = LoggerFactory.getLogger(DataModelFileterUtils.class);

    /**
     * With import type update, the insert, update and delete maps are each filtered separately, so
     * a custom dataset's t_obj and t_field rows survive only if they are in the same map as the
     * dataset. With type insert, only the data map is filtered. Any other or empty type leaves the
     * context untouched. isEmpty on the context is only a null check.
     */
    public static void updateDataBef(EbPreMainInstallerServiceContext serviceContext) {
        if (isEmpty(serviceContext)) {
            return;
        }
        Map<String, List<Map<String, Object>>> dataMap = serviceContext.getDataMap();
        Map<String, List<Map<String, Object>>> updateMap = serviceContext.getUpdateMap();
        Map<String, List<Map<String, Object>>> insertMap = serviceContext.getInsertMap();
        Map<String, List<Map<String, Object>>> deleteMap = serviceContext.getDeleteMap();
        String importType = serviceContext.getImportType();
        String packingDataBaseId = serviceContext.getPackingDataBaseId();

        Map<String, Map<Object, Object>> idMap = serviceContext.getIdMap();
        if (!StringUtils.isEmpty(importType) && "update".equalsIgnoreCase(importType)) {
            if (!CollectionUtils.isEmpty(insertMap)) {
                filterData(insertMap, idMap, packingDataBaseId);
                serviceContext.setInsertMap(insertMap);
            }
            if (!CollectionUtils.isEmpty(updateMap)) {
                filterData(updateMap, idMap, packingDataBaseId);
                serviceContext.setUpdateMap(updateMap);
            }
            if (!CollectionUtils.isEmpty(deleteMap)) {
                filterData(deleteMap, idMap, packingDataBaseId);
                serviceContext.setDeleteMap(deleteMap);
            }
        } else if (!StringUtils.isEmpty(importType) && "insert".equalsIgnoreCase(importType)) {
            filterData(dataMap, idMap, packingDataBaseId);
            serviceContext.setDataMap(dataMap);
        }
    }


    /**
     * 过滤数据
     *
     * @param dataMap           数据
     * @param idMap             id对应关系
     * @param packingDataBaseId 打包时的数据库类型
     */
    private static void filterData(Map<String, List<Map<String, Object>>> dataMap, Map<String, Map<Object, Object>> idMap, String packingDataBaseId) {
        //自定义数据集ID集合
        List<Object> customDatasetIdList = new ArrayList<>();
        // Maps each dataset id to its connection id, both as strings. When a dataset appears twice
        // in dataset_connection_relation, the merge function keeps the first connection.
        Map<String, String> datasetConnIdMap = new HashMap();
        // Holds built-in connection rows (numeric id below 13) that some dataset refers to, keyed
        // by id string. Every dataset_conn id must parse as a long, and duplicate ids make toMap
        // throw IllegalStateException. Example: a row with id 5 that a relation points to is kept;
        // a row with id 20, or an unreferenced id 5, is left out.
        Map<String, Map<String, Object>> datasetConnById = new HashMap();

        // isNotEmpty on a Map only checks for null, because Map is not a Collection, so an empty
        // dataMap still runs every step below.
        if (isNotEmpty(dataMap)) {
            if (dataMap.containsKey("dataset")) {
                List<Map<String, Object>> list = dataMap.get("dataset");
                List<Map<String, Object>> datasetConneRelationList = dataMap.get("dataset_connection_relation");
                List<Map<String, Object>> datasetConnList = dataMap.get("dataset_conn");
                if (isNotEmpty(datasetConneRelationList)) {
                    //数据集绑定的数据源
                    datasetConnIdMap = datasetConneRelationList.stream().filter(item -> isNotEmpty(item.get("dataset_id")) && isNotEmpty(item.get("dataset_conn_id")))
                            .collect(Collectors.toMap(item -> item.get("dataset_id").toString(), item -> item.get("dataset_conn_id").toString(), (value1, value2) -> value1));
                    Map<String, String> finalStr1 = datasetConnIdMap;
                    if (isNotEmpty(datasetConnList)) {
                        //过滤掉外部数据库连接
                        datasetConnById = datasetConnList.stream()
                                .filter(item -> Long.parseLong(item.get("id").toString()) < 13 && finalStr1.values().contains(item.get("id").toString()))
                                .collect(Collectors.toMap(item -> item.get("id").toString(), item -> item));
                    }
                }
                Map<String, String> finalStr = datasetConnIdMap;
                Map<String, Map<String, Object>> finalCollect = datasetConnById;
                // Drops dataset rows whose type, ignoring case, is missing or not one of the six
                // listed. The filter also records custom dataset ids as a side effect, which fills
                // customDatasetIdList when collect runs. This block must therefore run before the
                // t_obj and t_field steps.
                List<Map<String, Object>> collect = list.stream().filter(cloumn -> {
                    if (isNotEmpty(cloumn.get("dataset_type")) && ("modelSql".equalsIgnoreCase(cloumn.get("dataset_type").toString())
                            || "sql".equalsIgnoreCase(cloumn.get("dataset_type").toString())
                            || "out_offline_tool".equalsIgnoreCase(cloumn.get("dataset_type").toString())
                            || "out_sql_tool".equalsIgnoreCase(cloumn.get("dataset_type").toString()) || "sql_migrate_tool".equalsIgnoreCase(cloumn.get("dataset_type").toString())
                            || "custom".equalsIgnoreCase(cloumn.get("dataset_type").toString()))) {
                        if (isNotEmpty(cloumn.get("dataset_type")) && "custom".equalsIgnoreCase(cloumn.get("dataset_type").toString())) {
                            customDatasetIdList.add(cloumn.get("id"));
                        }
                        return true;
                    }
                    return false;
                }).map(cloumn -> {
                    // Only sql and modelSql datasets go through SQL conversion; the row map is
                    // changed in place and then returned.
                    if (isNotEmpty(cloumn.get("dataset_type")) && ("sql".equalsIgnoreCase(cloumn.get("dataset_type").toString()) || "modelSql".equalsIgnoreCase(cloumn.get("dataset_type").toString()))) {
                        //sql 转换
                        conversionSql(cloumn, finalStr, finalCollect, packingDataBaseId);
                    }
                    return cloumn;
                }).collect(Collectors.toList());
                dataMap.put("dataset", collect);
            }
            if (dataMap.get("dataset_model_result") != null) {
                // Every dataset_model_result row is marked do_nothing, whatever the import type.
                dataMap.get("dataset_model_result").forEach(row -> {
                    row.put("status", "do_nothing");
                });
            }
            if (dataMap.containsKey("t_obj")) {
                List<Map<String, Object>> list = dataMap.get("t_obj");
                // A t_obj row is kept only when its id equals a recorded custom dataset id.
                // contains uses equals, so an id stored as a Long in one table and as a String in
                // the other does not match.
                List<Map<String, Object>> collect = list.stream().filter(cloumn -> isNotEmpty(cloumn.get("id")) && customDatasetIdList.contains(cloumn.get("id"))).collect(Collectors.toList());
                collect.forEach(row -> {
                    Object name = row.get("name");
                    // The whole name is overwritten, not just the prefix: a row with id 42 and
                    // name dw_model.custom_7 ends up as dw_model.custom_42.
                    if (name != null && name.toString().contains(Constants.dwModel + "." + Constants.custom)) {
                        // 将 "dw_model.custom_" 替换为 "dw_model.custom_{id}"
                        row.put("name", Constants.dwModel + "." + Constants.custom + row.get("id"));
                    }
                });
                dataMap.put("t_obj", collect);
            }
            if (dataMap.containsKey("dataset_conn")) {
                List<Map<String, Object>> list = dataMap.get("dataset_conn");
                if (!CollectionUtils.isEmpty(list)) {
                    // The flag is set on every row before filtering, including rows that are
                    // dropped next. Only rows with a numeric id above 13 remain, so this set and
                    // the built-in set below 13 never share an id, and id 13 belongs to neither.
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> stringObjectMap = list.get(i);
                        stringObjectMap.put("is_defalut_conn", 0);
                    }
                    //过滤掉内置数据库连接
                    list = list.stream().filter(item -> item.containsKey("id") && item.get("id") != null
                            && StringUtils.isNumber(item.get("id").toString()) && Long.parseLong(item.get("id").toString()) > 13).collect(Collectors.toList());

                }
                dataMap.put("dataset_conn", list);
            }
            if (dataMap.containsKey("t_field")) {
                List<Map<String, Object>> list = dataMap.get("t_field");
                // t_field rows survive only if their obj_id is one of the custom dataset ids
                // gathered above, using the same equals-based match as t_obj.
                List<Map<String, Object>> collect = list.stream().filter(cloumn -> isNotEmpty(cloumn.get("obj_id")) && customDatasetIdList.contains(cloumn.get("obj_id"))).collect(Collectors.toList());

                dataMap.put("t_field", collect);
            }
            // Runs after all filtering, so ids are remapped only in the rows that were kept. idMap
            // is read without a null check, so it must not be null.
            changeModelTableConn(idMap, dataMap);
        }
    }

    /**
     * Rewrites one dataset row's SQL only when the row is bound to a built-in connection (numeric
     * id below 13) and the package was built on mysql, mysql5 or mysql8, ignoring case. The two
     * map checks only test for null, and datasetConnById is never looked up by id. dataset_sql
     * must hold a JSON object string with a sql key. The converted SQL replaces that key, and the
     * object is stored back as a fastjson JSON value rather than a string.
     */
    private static void conversionSql(Map<String, Object> cloumn, Map<String, String> datasetConnIdMap, Map<String, Map<String, Object>> datasetConnById, String packingDataBaseId) {
        List<String> conversionType = Arrays.asList("mysql", "mysql5", "mysql8");
        if (isNotEmpty(datasetConnById) && isNotEmpty(datasetConnIdMap) && isNotEmpty(cloumn)
                && cloumn.containsKey("id") && cloumn.get("id") != null && datasetConnIdMap.containsKey(cloumn.get("id").toString())) {
            String connId = datasetConnIdMap.get(cloumn.get("id").toString());
            if (connId != null && StringUtils.isNumber(connId) && Long.parseLong(connId) < 13
                    && !StringUtils.isEmpty(packingDataBaseId) && conversionType.contains(packingDataBaseId.toLowerCase())) {
                JSONObject jsonObject = JSONObject.parseObject(cloumn.get("dataset_sql").toString());
                jsonObject.put("sql", mysqlToOtherDatabase(jsonObject.getString("sql")));
                cloumn.put("dataset_sql", JSONObject.toJSON(jsonObject));
            }
        }
    }

    /**
     * 修正导入后的模型表连接
     *
     * @param idMap   id对应关系
     * @param dataMap 数据
     */
    private static void changeModelTableConn(Map<String, Map<Object, Object>> idMap, Map<String, List<Map<String, Object>>> dataMap) {
        // Maps each table name to the columns that may embed a connection id. Only these ten
        // tables are touched, and nothing happens when idMap has no dataset_conn mapping.
        Map<String, List<String>> modelUpdateFielsMap = new HashMap();
        if (idMap.containsKey("dataset_conn")) {
            Map<Object, Object> datasetConnMap = idMap.get("dataset_conn");
            modelUpdateFielsMap.put("t_model_dataset", new ArrayList<>(Collections.singleton("base_key")));
            modelUpdateFielsMap.put("t_model_join", new ArrayList<>(Collections.singleton("join_key")));
            modelUpdateFielsMap.put("t_model_join_field", new ArrayList<>(Arrays.asList("source_field_string", "join_field_string")));
            modelUpdateFielsMap.put("t_model_agg_field", new ArrayList<>(Arrays.asList("key_string")));
            modelUpdateFielsMap.put("t_model_group_field", new ArrayList<>(Arrays.asList("key_string")));
            modelUpdateFielsMap.put("t_model_field_setting", new ArrayList<>(Arrays.asList("key_string")));
            modelUpdateFielsMap.put("t_model_addCloum", new ArrayList<>(Arrays.asList("key_string", "formula")));
            modelUpdateFielsMap.put("t_model_sorting", new ArrayList<>(Arrays.asList("key_string")));
            modelUpdateFielsMap.put("t_model_marge", new ArrayList<>(Arrays.asList("join_key")));
            modelUpdateFielsMap.put("t_model_marge_field", new ArrayList<>(Arrays.asList("join_field_string", "source_field_string")));
            // Tables absent from dataMap are skipped, so no keys are added to it.
            modelUpdateFielsMap.keySet().forEach(item -> {
                if (dataMap.containsKey(item)) {
                    dataMap.put(item, updateThirdConnField(dataMap, datasetConnMap, item, modelUpdateFielsMap.get(item)));
                }
            });
        }

    }

    /**
     * Remaps connection ids in the listed columns of each row of one table and returns the
     * rewritten list; rows are mutated in place. A formula column is scanned for span id
     * attributes, while any other column is read as oldId&rest. Values starting with 999& are left
     * alone on both paths. The formula path looks up datasetConnMap with Long keys and the other
     * path with the raw String, so the map's key type decides which path can match.
     */
    private static List<Map<String, Object>> updateThirdConnField(Map<String, List<Map<String, Object>>> dataMap, Map<Object, Object> datasetConnMap, String tableName, List<String> fieldNamesList) {
        List<Map<String, Object>> list = dataMap.get(tableName);
        log.error("formula fieldNamesList ： {} \n ,tableName : {}\n datasetConnMap :{},list : {}", JSONObject.toJSONString(fieldNamesList), tableName, datasetConnMap, JSONObject.toJSONString(list));
        if (isNotEmpty(list)) {
            list = list.stream().map(item -> {
                for (String fieldName : fieldNamesList) {
                    if (item.containsKey(fieldName)) {
                        Object value = item.get(fieldName);
                        if (isNotEmpty(value) && "formula".equalsIgnoreCase(fieldName)) {
                            try {
                                String formula = value.toString();
                                // Ids are found in the decoded text, but the rewrite below is
                                // applied to the original encoded formula, and that is what gets
                                // stored.
                                String decode = URLDecoder.decode(value.toString(), "UTF-8");
                                decode = decode.replace("&amp;", "&");

                                String pattern = "([</span>]*[&nbsp;]*[+\\-\\*/] *" +
                                        "[<span>]*[</span>]* *\\d* *" +
                                        "</span>)|(id=\".*?\")|" +
                                        "(<span>[+\\-\\*/] *\\d* *</span>)" +
                                        "|(</span>[&nbsp;]* *[+\\-\\*\\/]\\d* *)|(</span>[&nbsp;]* *[+" +
                                        "\\-\\*\\/][&nbsp;]* *</span>)|" +
                                        "(<span>[+\\-\\*/][&nbsp;]* *\\d* *</span>)";
                                Pattern compiled = Pattern.compile(pattern);
                                Matcher matcher = compiled.matcher(decode);
                                Map<String, String> connIdReplaceMap = new HashMap<>();
                                while (matcher.find()) {
                                    if (matcher.group().contains("id=")) {
                                        String replace = matcher.group().replace("id=", "").replace("\"", "");
                                        // An attribute such as id="7-abc" becomes 7&abc, and 7 is
                                        // taken as the old connection id.
                                        replace = replace.replace("-", "&");
                                        if (isNotEmpty(replace) && replace.contains("&") && !replace.startsWith("999&")) {
                                            String split[] = replace.split("&");
                                            // A non-numeric id part makes parseLong throw. The
                                            // catch below then logs it, and the whole field keeps
                                            // its old value.
                                            if (datasetConnMap.containsKey(Long.parseLong(split[0])) && isNotEmpty(datasetConnMap.get(Long.parseLong(split[0])))) {
                                                // Old ids are collected here and rewritten in one pass
                                                // below, so only whole span ids change.
                                                connIdReplaceMap.put(split[0], datasetConnMap.get(Long.valueOf(Long.parseLong(split[0]))).toString());
                                            }
                                        }
                                    }
                                }
                                if (!connIdReplaceMap.isEmpty()) {
                                    // Matches a digit run that follows a quote or %22 and is
                                    // followed by -, & or %26, so both raw and percent-encoded ids
                                    // are found. Example: with 7 mapped to 105, "7-abc becomes
                                    // "105-abc and %227%26x becomes %22105%26x. Unmapped digit
                                    // runs are written back as they were.
                                    Matcher idMatcher = Pattern.compile("(?<=\"|%22)(\\d+)(?=-|&|%26)").matcher(formula);
                                    StringBuffer sb = new StringBuffer();
                                    while (idMatcher.find()) {
                                        String newId = connIdReplaceMap.get(idMatcher.group(1));
                                        // quoteReplacement keeps any $ or backslash in the new id
                                        // literal.
                                        idMatcher.appendReplacement(sb, Matcher.quoteReplacement(newId != null ? newId : idMatcher.group()));
                                    }
                                    idMatcher.appendTail(sb);
                                    formula = sb.toString();
                                }
                                item.put(fieldName, formula);
                            } catch (Exception e) {
                                log.error(value.toString() + "解析失败");
                            }
                        } else if (isNotEmpty(value) && value.toString().contains("&") && !value.toString().startsWith("999&")) {
                            // Example: 7&orders with key "7" mapped to 105 becomes 105&orders.
                            // String.replace substitutes every occurrence of the old id text in
                            // the value, not only the leading one.
                            String split[] = value.toString().split("&");
                            if (datasetConnMap.containsKey(split[0]) && isNotEmpty(datasetConnMap.get(split[0]))) {
                                value = value.toString().replace(split[0], datasetConnMap.get(split[0]).toString());
                                item.put(fieldName, value);
                            }
                        }
                    }
                }
                return item;
            }).collect(Collectors.toList());
        }
        return list;
    }


    /**
     * Strings and Collections count as empty when they have no content. Any other object, Maps
     * included, counts as empty only when it is null.
     */
    private static boolean isEmpty(Object obj) {
        if (obj instanceof String) {
            return StringUtils.isEmpty((String) obj);
        } else if (obj instanceof Collection) {
            return CollectionUtils.isEmpty((Collection<?>) obj);
        } else {
            return obj == null;
        }
    }

    /**
     * Exact negation of isEmpty, with the same rule that a Map is only checked for null.
     */
    private static boolean isNotEmpty(Object obj) {
        if (obj instanceof String) {
            return !StringUtils.isEmpty((String) obj);
        } else if (obj instanceof Collection) {
            return !CollectionUtils.isEmpty((Collection<?>) obj);
        } else {
            return obj != null;
        }
    }

    /**
     * Converts MySQL SQL to the dialect of the running database, as reported by
     * DatabaseUtil.getDatabaseSubId. A mysql target gets the input back unchanged. Any exception
     * is logged and the input is also returned, because sql is reassigned only after a successful
     * parse.
     */
    public static String mysqlToOtherDatabase(String sql) {
        String databaseSubId = null;
        try {
            //获取当前数据库类型
            databaseSubId = DatabaseUtil.getDatabaseSubId();
            if ("mysql".equalsIgnoreCase(databaseSubId)) {
                return sql;
            }
            //将SQL转换为当前数据库类型的格式
            ParserService parserService = new ParserService();
            sql = parserService.parse(sql, databaseSubId);
        } catch (Exception e) {
            // 记录日志
            log.error("SQL转换异常,type is {} ,sql is {},\n error is {} ", databaseSubId, sql, e.getMessage());
        }
        return sql;
    }
}
