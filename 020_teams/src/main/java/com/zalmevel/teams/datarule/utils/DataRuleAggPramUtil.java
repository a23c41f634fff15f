/*
 * Builds query parameters for aggregating data over related forms. buildOldAggCnd and buildJSON
 * each add an equals condition that ties a relation field to one target record id. The first adds
 * it as a flat filter list merged into a query string, and the second adds it inside the
 * formDatas.filterFormDatas array of a JSON object. assemblyParam builds a map of employee, form
 * and fixed admin flags. For non-workflow modules it also copies a fixed set of condition keys
 * from the query after reshaping their ids arrays. Several helpers rewrite the parsed JSON in
 * place, so the input objects are changed by the call.
 */
package com.zalmevel.teams.datarule.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.stat.FilterFormData;
import com.zalmevel.common.form.stat.domain.search.FilterFormDataParam;
import com.zalmevel.common.form.stat.domain.search.RelateContent;
import com.zalmevel.teams.datarule.core.entity.FormulaDetail;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataRuleAggPramUtil {

    protected static final Logger logger = LoggerFactory.getLogger(DataRuleAggPramUtil.class);

    /**
     * 构建老赋值语句
     * @param relateField 关联字段
     * @param targetId 主表id
     * @param formulaDetail
     * @param queryStr
     * @return
     */
    public static String buildOldAggCnd(FormField relateField, Long targetId, FormulaDetail formulaDetail, String queryStr) {
        // The relation filter is always first in the list, and conditions taken from the query
        // string are appended after it. For a relateField with id 99987 and targetId 11111 it
        // holds fieldId "99987", term eq and ids ["11111"].
        List<FilterFormData> filterFormDatas = new ArrayList<>();
        FilterFormData filter = new FilterFormData();
        filter.setFieldId(relateField.getId()+"");
        filter.setComponentKey(relateField.getComponentKey());
        //子表赋值时，通过关联控件或人员名匹配
        if (relateField.getSubForm() != null) {
            filter.setSubFormId(relateField.getSubForm().getId() + "");
        }
        filter.setTerm("eq");
        filter.setIds(Arrays.asList(targetId+""));
        filterFormDatas.add(filter);

        JSONObject queryObj = new JSONObject();
        // The query string is merged only when it is non-empty and the formula detail has both a
        // field id and a type. Otherwise the result is the bare filter list serialized as a JSON
        // array.
        if (!StringUtils.isEmpty(queryStr) && formulaDetail.getFieldId() != null && formulaDetail.getType() != null) {
            queryObj = JSONObject.parseObject(queryStr);
            if (queryObj.containsKey("filterFormDatas")) {
                JSONArray jsonArray = queryObj.getJSONArray("filterFormDatas");
                for (Object obj : jsonArray) {
                    // Each condition's ids array of objects is flattened to their id strings, so
                    // [{"id":"5","text":"a"}] becomes ["5"]. Every element must be a JSON object
                    // or the cast throws.
                    JSONObject jsonObj = (JSONObject) obj;
                    if (jsonObj.containsKey("ids")) {
                        JSONArray idObjectsArray = jsonObj.getJSONArray("ids");
                        JSONArray ids = new JSONArray();
                        for (Object idObject : idObjectsArray) {
                            ids.add(((JSONObject) idObject).getString("id"));
                        }
                        jsonObj.put("ids", ids);
                    }
                }
                //merge array
                filterFormDatas.addAll(jsonArray.toJavaList(FilterFormData.class));
                queryObj.put("filterFormDatas", filterFormDatas);
                String transEndStr = queryObj.toJSONString();
                logger.info("老多表条件组装："+transEndStr);
                return transEndStr;
            }
            // A query without filterFormDatas is dropped, and only the relation filter list is
            // returned.
            logger.info(JSON.toJSONString(filterFormDatas));
            return JSON.toJSONString(filterFormDatas);
        }
        logger.info(JSON.toJSONString(filterFormDatas));
        return JSON.toJSONString(filterFormDatas);
    }

    /**
     * 构建聚合参数
     * @param relateField
     * @param targetId
     * @param queryStr
     * @return
     */
    public static JSONObject buildJSON(FormField relateField, Long targetId, String queryStr) {
        logger.info("关联控件拼接前："+queryStr);
        if (queryStr == null) {
            queryStr = "";
        }
        //過濾空參數
        JSONObject jsonObject = JSON.parseObject(queryStr);
        if (queryStr == null || jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Existing conditions under formDatas.filterFormDatas are kept and the relation condition
        // is appended at the end; missing formDatas or filterFormDatas containers are created.
        if (jsonObject.containsKey("formDatas")) {
            JSONObject formDatas = jsonObject.getJSONObject("formDatas");
            JSONArray filterFormDatas = new JSONArray();
            if (formDatas.containsKey("filterFormDatas")) {
                filterFormDatas = formDatas.getJSONArray("filterFormDatas");
                JSONObject relateJson = buildRelateJson(relateField, targetId);
                filterFormDatas.add(relateJson);
                formDatas.put("filterFormDatas", filterFormDatas);
            } else {
                JSONObject relateJson = buildRelateJson(relateField, targetId);
                filterFormDatas.add(relateJson);
                formDatas.put("filterFormDatas", filterFormDatas);
            }
            jsonObject.put("formDatas", formDatas);
        } else {
            JSONObject formDatas = new JSONObject();
            JSONArray filterFormDatas = new JSONArray();
            JSONObject relateJson = buildRelateJson(relateField, targetId);
            filterFormDatas.add(relateJson);
            formDatas.put("filterFormDatas", filterFormDatas);
            jsonObject.put("formDatas", formDatas);
        }
        logger.info("关联控件拼接后："+jsonObject.toJSONString());

        return jsonObject;
    }
    /** 构建关联控件聚合条件  */
    private static JSONObject buildRelateJson(FormField relateField, Long targetId) {
        //獲取存放條件數據和結果集的類
        FilterFormDataParam filterFormData = new FilterFormDataParam();
        // The condition matches targetId through relateContent, a one-element list holding the id
        // as a string, rather than through an ids list as buildOldAggCnd does.
        filterFormData.setTerm("eq");

        filterFormData.setComponentKey(relateField.getComponentKey());
        filterFormData.setFieldId(relateField.getId()+"");
        //子表賦值時，通過關聯控件或人員名匹配
        if(relateField.getSubForm() != null){
            filterFormData.setSubFormId(relateField.getSubForm().getId()+"");
        }
        //获取所有关联内容
        List<RelateContent> relateContentList = new ArrayList<>();
        RelateContent relateContent = new RelateContent();
        relateContent.setId(targetId+"");
        relateContentList.add(relateContent);
        filterFormData.setRelateContent(relateContentList);
        // Serializing the bean and parsing it back turns it into a JSONObject, so buildJSON can
        // add it to the fastjson arrays.
        return JSONObject.parseObject( JSON.toJSONString(filterFormData));
    }


    /**
     * 组装关联控件聚合条件
     * @param paramJsonStr
     * @param formId
     * @param moduleSource
     * @param employee
     * @return
     */
    public static Map<String, Object> assemblyParam(String paramJsonStr,Long formId, ModuleSource moduleSource,SimpleEmployee employee) {
        // A null parse result is accepted by the overload below, which then returns only the four
        // fixed entries.
        JSONObject queryObj = JSON.parseObject(paramJsonStr);
        return assemblyParam(queryObj,formId,moduleSource,employee);
    }

    /**
     * 组装关联控件聚合条件
     * @param formId
     * @param moduleSource
     * @param employee
     * @return
     */
    public static Map<String, Object> assemblyParam(Long formId, ModuleSource moduleSource,SimpleEmployee employee) {
        // An empty query object means the map holds only employeeId, formId, isAdmin and
        // isFilterSub.
        return assemblyParam(new JSONObject(),formId,moduleSource,employee);
    }

    /**
     * 组装关联控件聚合条件
     * @param queryObj
     * @param formId
     * @param moduleSource
     * @param employee
     * @return
     */
    public static Map<String, Object> assemblyParam(JSONObject queryObj, Long formId, ModuleSource moduleSource, SimpleEmployee employee) {
        Map<String, Object> param = new HashMap<>();
        // employee must not be null here. isAdmin and isFilterSub are always set to true, whatever
        // the employee's own role.
        param.put("employeeId", employee.getUserId());
        param.put("formId", formId);
        param.put("isAdmin", true);
        param.put("isFilterSub", true);


        // Workflow sources skip the condition copying entirely, as do queries that are null or
        // have no keys. Only the fourteen keys listed below are copied; any other key in the
        // query, such as filterFormDatas, is left out of the map.
        if (moduleSource != ModuleSource.workflow && queryObj != null && queryObj.keySet().size() > 0) {
            //这些条件在ids中的也需要调整格式
            setFilterFormDatasByKey("createTimes", queryObj, param);
            setFilterFormDatasByKey("finishTimes", queryObj, param);
            setFilterFormDatasByKey("operators", queryObj, param);
            setFilterFormDatasByKey("types", queryObj, param);
            setFilterFormDatasByKey("datastatus", queryObj, param);
            setFilterFormDatasByKey("names", queryObj, param);
            setFilterFormDatasByKey("contents", queryObj, param);
            setFilterFormDatasByKey("managers", queryObj, param);
            setFilterFormDatasByKey("participants", queryObj, param);
            setFilterFormDatasByKey("duedates", queryObj, param);
            setFilterFormDatasByKey("departments", queryObj, param);
            setFilterFormDatasByKey("publicTags", queryObj, param);

            setFilterFormDatasByKey("personalTags", queryObj, param);
            setFilterFormDatasByKey("flowCurrentSteps", queryObj, param);
        }

        return param;
    }

    /**
     * 处理多表关联条件
     *  ids 拼接id
     * @param key
     * @param queryObj
     * @param param
     */
    private static void setFilterFormDatasByKey(String key, JSONObject queryObj, Map<String, Object> param) {

        // A key absent from the query adds nothing to the map.
        if (queryObj.containsKey(key)) {
            JSONArray jsonArray = queryObj.getJSONArray(key);
            for (Object obj : jsonArray) {
                JSONObject jsonObj = (JSONObject) obj;
                if (jsonObj.containsKey("ids")) {
                    JSONArray idObjectsArray = jsonObj.getJSONArray("ids");
                    JSONArray ids = new JSONArray();
                    for (Object idObject : idObjectsArray) {
                        try{
                            // Objects holding an id are reduced to that id string, so
                            // {"id":"7","text":"x"} becomes "7".
                            JSONObject idJsonObject = (JSONObject) idObject;
                            if(idJsonObject.containsKey("id")){
                                ids.add( idJsonObject.getString("id"));
                            }else {
                                idJsonObject.put("id",idObject);
                                ids.add( idJsonObject);
                            }
                        }catch(Exception e){
                            // A non-object entry is wrapped as an object holding it as id.
                            JSONObject wrappedId = new JSONObject();
                            wrappedId.put("id",idObject);
                            ids.add(wrappedId);
                        }
                    }
                    // The reshaped ids replace the originals inside queryObj itself, so the
                    // caller's query object is changed.
                    jsonObj.put("ids", ids);
                    logger.info("多表条件："+jsonObj.toJSONString());
                }
            }
            // An empty condition array leaves the key out of the map. Otherwise the converted
            // FilterFormData list is stored under the same key name.
            if (jsonArray != null && jsonArray.size() > 0) {
                param.put(key, jsonArray.toJavaList(FilterFormData.class));
            }
        }
    }

    /**
     * 把ids里的【id,name】调整为id
     * @param jsonArray
     */
    public static void transIds(JSONArray jsonArray) {
        // Rewrites the array in place. Every condition element and every ids entry must be a JSON
        // object, and each ids entry becomes its id string, so an entry without an id becomes
        // null.
        for (Object obj : jsonArray) {
            JSONObject jsonObj = (JSONObject) obj;
            if (jsonObj.containsKey("ids")) {
                JSONArray idObjectsArray = jsonObj.getJSONArray("ids");
                JSONArray ids = new JSONArray();
                for (Object idObject : idObjectsArray) {
                    ids.add(((JSONObject) idObject).getString("id"));
                }
                jsonObj.put("ids", ids);
            }
        }
    }

    /**
     * Runs buildOldAggCnd on a sample query that has filterFormDatas, with a formula detail that
     * has a field id and a type, so the merged-query branch runs; its result is only logged.
     */
    public static void main(String[] args) {

        String queryStr  = "{\"names\":[],\"createTimes\":[],\"finishTimes\":[],\"types\":[],\"publicTags\":[],\"personalTags\":[],\"operators\":[],\"departments\":[],\"flowCurrentSteps\":[{\"ids\":[{\"id\":\"1640751938172699992\",\"text\":\"发票核销\"},{\"id\":\"6560747682704987255\",\"text\":\"结束节点\"}],\"term\":\"eq\"}],\"filterFormDatas\":[{\"fieldId\":\"8750743426232681600\",\"fieldTitle\":\"费用类型\",\"componentKey\":\"Select\",\"term\":\"eq\",\"ids\":[{\"id\":\"4030743449181638850\",\"text\":\"路演\"}]}],\"isFilterSub\":\"false\",\"condition\":\"and\"}";

        FormField relateField = new FormField();
        relateField.setComponentKey("TEXT");
        relateField.setId(99987L);
        FormulaDetail  formulaDetail = new FormulaDetail();
        formulaDetail.setType("CND");
        formulaDetail.setFieldId(347383L);
        buildOldAggCnd(relateField,11111L,formulaDetail,queryStr);
    }
}
