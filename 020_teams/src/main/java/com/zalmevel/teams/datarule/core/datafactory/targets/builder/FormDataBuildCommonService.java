package com.zalmevel.teams.datarule.core.datafactory.targets.builder;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.module.BuildType;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds target form data from rule configuration and source form details.
 */
public interface FormDataBuildCommonService {

    /**
     * 根据字段的类型，计算字段值
     *
     * @param tableField
     * @param dataDetail
     * @param fixedFields
     *
     */
    Object buildUpdateTargetData(String tableField, FormDataDetail dataDetail,
        List<FixField> fixedFields);

    /**
     * Computes the value for a fixed field from the given value and user; the result type depends
     * on the field.
     */
    Object calculationValue(Object value, FixField fixedField, SimpleEmployee user);

    /**
     *
     * @Title: calculationValue
     * @param sqlContent
     * @param employee
     * @param sqlType
     * @return Object
     */
    Object calculationValue(String sqlContent, SimpleEmployee employee, String sqlType);

    /**
     * 按照excel导入的模式过滤
     *
     * @param sheetIndex
     * @param formDetails
     * @param formData
     * @param dataRule
     * @param employee
     *
     */
    Map<Integer, Boolean> filterDataByExcel(int sheetIndex, List<FormDataDetail> formDetails,
        FormData formData, DataRule dataRule, SimpleEmployee employee);

    /**
     * @Title: buildModuleData
     * @return JSONObject
     */
    JSONObject buildModuleData(DataRule dataRule, String tableField, String tableFrom, Map<String, List<FormDataDetail>> sourceMap,
        List<FixField> fixedFields,
        SimpleEmployee simpleEmployee);
    
    /**
     * 构建sourceMap
     * @param moduleDetailsById  -- 通过源控件id的map
     * @param moduleDetailsByKey -- 通过源控件key的map
     * @param dataRule
     * @param employee
     * @return sourceMap : key:控件Key value : 控件值
     */
    LinkedHashMap<String, List<FormDataDetail>> bulidSourceMap(Map<Long, List<FormDataDetail>> moduleDetailsById ,
        Map<String, List<FormDataDetail>> moduleDetailsByKey,  DataRule dataRule, SimpleEmployee employee);
    

    
    /**
     * @Title: bulidFormData
     * @param formIdTo
     * @param sourceMap
     * @param employee
     * @param moduleSourceTo
     * @param ruleDetails
     * @return
     */
    FormData bulidFormData(Long formIdTo, Map<String, List<FormDataDetail>> sourceMap,
        SimpleEmployee employee,
        ModuleSource moduleSourceTo, List<DataRuleDetail> ruleDetails);

    /**
     * @Title: dataRuleGetByFormIdAndType
     * @return FormLayoutVersion
     */
    FormLayoutVersion dataRuleGetByFormIdAndType(String moduleType, Long formIdTo,
        LayoutType layoutTo, SimpleEmployee employee);

    /**
     * @Title: createTargetData
     * @param ruleDetails
     * @param buildTypes
     * @param sourceMap
     * @return
     */
    Object createTargetData(List<DataRuleDetail> ruleDetails,
        Map<String, BuildType> buildTypes, LinkedHashMap<String, List<FormDataDetail>> sourceMap);

    /**
     *
     * @param dataDetails
     * @param dataRuleDetails
     * @param targetId
     * @return
     */
    String getDetailValue(List<FormDataDetail> dataDetails,
        List<DataRuleDetail> dataRuleDetails, String targetId);

    /**
     *
     * @Title: createOne2MapList
     * @param rule
     * @param currentUser
     * @param moduleData
     * @param maxSizeSourceMap
     * @param sourceMapDataList
     * @return
     */
    List<LinkedHashMap<String, List<FormDataDetail>>> createOne2MapList(DataRule rule,
        SimpleEmployee currentUser, ModuleData moduleData,
        Map<String, List<FormDataDetail>> maxSizeSourceMap,
        List<SourceMapData> sourceMapDataList);

}
