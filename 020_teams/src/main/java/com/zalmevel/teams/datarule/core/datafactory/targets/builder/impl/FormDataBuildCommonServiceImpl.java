/*
 * Turns data-rule definitions and source form data into records for a target module, either as a
 * JSON object of fixed fields or as a new FormData filled per layout component. bulidSourceMap
 * gathers the source details named by each rule detail for each target field. createOne2MapList
 * calls it and, for one-to-many rules, splits the result into one map per subform row or related
 * option, dropping rows that filterDataByExcel's stored formula rejects. Maps of that shape are
 * what buildModuleData (fixed fields typed by FixField build type) and bulidFormData (layout
 * components) consume. Formulas for defaults and filters run through the spreadsheet-formula
 * executor, and buildModuleData writes display values into a thread-local log map that the caller
 * must have set up.
 */
package com.zalmevel.teams.datarule.core.datafactory.targets.builder.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zalmevel.common.form.FreeFormAssistService;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.base.RelateComponent;
import com.zalmevel.common.form.component.editable.DateComponent;
import com.zalmevel.common.form.component.editable.Select;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.detail.FormDataDetailService;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.option.FormDataOptionService;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.component.map.api.BaseMap;
import com.zalmevel.component.map.context.MapApiContext;
import com.zalmevel.component.map.entity.MapApiParam;
import com.zalmevel.component.map.entity.MapApiResult;
import com.zalmevel.component.map.entity.MapEntity;
import com.zalmevel.component.map.entity.MapType;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.entity.ExcuteResult;
import com.zalmevel.excel.formula.excute.ExcelformulaExcuteService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.module.BuildType;
import com.zalmevel.teams.datarule.core.datafactory.DataRuleCommonUtil;
import com.zalmevel.teams.datarule.core.datafactory.DataUtil;
import com.zalmevel.teams.datarule.core.datafactory.EmumType;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.datafactory.targets.TargetCommonUtil;
import com.zalmevel.teams.datarule.core.datafactory.targets.builder.FormDataBuildCommonService;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.utils.StringUtils;
import com.zalmevel.teams.datarule.utils.ValidateFieldUtil;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;
import com.zalmevel.utils.WeaverDubboSentinelUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 云多维数据构建基础服务实现类
 */
@Service
public class FormDataBuildCommonServiceImpl implements FormDataBuildCommonService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Maps source option lists onto a component's configured options when bulidFormData fills
     * checkbox, radio and select details.
     */
    @Autowired
    private FormDataOptionService formDataOptionService;

    /**
     * Used by bulidFormData to find a cascading select's parent field among the details already
     * built in the same call.
     */
    @Autowired
    private FormDataDetailService formDataDetailService;

    @Autowired
    private I18nService i18n;

    /**
     * Hands out a module-specific free-form service, chosen by the module name as text, which
     * supplies layouts, new empty form data and component maps.
     */
    @Autowired
    private FreeFormAssistService freeFormAssistService;

    /**
     * Evaluates formulas in-process, given the formula, the employee, a form-data context and a
     * module.
     */
    @Autowired
    private
    ExcelformulaExcuteService excelformulaExcuteService;

    /**
     * Dubbo RPC reference used by filterDataByExcel to load the stored filter formula by id for
     * the employee's tenant.
     */
    @RpcReference
    private RemoteExcelformulaService remoteExcelformulaService;

    /**
     * Reloads a complete form data record by id before the one-to-many filter formula is run
     * against it.
     */
    @Autowired
    private FormDataService formDataService;

    /**
     * Resolves a full employee record from an id when a workflow target needs more than the id and
     * name carried by an option.
     */
    @Autowired
    private HrmCommonUtil hrmCommonUtil;

    /**
     * 拼装更新数据（外部数据集）
     */
    @Override
    public Object buildUpdateTargetData(String key, FormDataDetail sourceValue, List<FixField> targetFixFields) {
        // The result starts as a bare Object, not null, so a null source, a failed enum match or
        // an unparsable id returns this empty placeholder.
        Object result = new Object();
        // The key must name one of the target fix fields; the lookup below returns null otherwise
        // and the switch on its build type then fails outside the NumberFormatException catch.
        Map<String, FixField> fixFieldMap = DataUtil.transFixFieldToMap(targetFixFields);
        if (sourceValue == null)
            return result;
        FixField currentFixField = fixFieldMap.get(key);
        JSONObject objectJson = new JSONObject();
        try {
            switch (currentFixField.getBuildDataType()) {
                case NUMBERDATA:
                case TEXTDATA:
                case DATEDATA:
                case BOOLDATA:
                    // Scalar types share one path: plain content, or an empty string when it is
                    // null, unless a data text object is attached, in which case that text
                    // replaces it even when the text itself is null.
                    String fixedValue = sourceValue.getContent() == null ? "" : sourceValue.getContent();
                    FormDataText formDataText = sourceValue.getDataText();
                    if (formDataText != null) {
                        fixedValue = formDataText.getContent();
                    }
                    result = fixedValue;
                    break;
                //单选（select,related）
                case LIST2LONG:
                    List<FormDataOption> optDetails = sourceValue.getDataOptions();
                    // Single choice reads only the first option's id; the option list must be
                    // non-empty.
                    result = optDetails.get(0).getOptionId();
                    break;
                //多选 判定
                case LISTLONG:
                    // Multi choice keeps every non-null option id in source order, so a detail
                    // with only null ids yields an empty list rather than the placeholder.
                    List<FormDataOption> optDetailsListLong = sourceValue.getDataOptions();
                    List<Object> optLongList = new ArrayList<>();
                    for (FormDataOption formDataOption : optDetailsListLong) {
                        if (formDataOption.getOptionId() != null)
                            optLongList.add(formDataOption.getOptionId());
                    }
                    result = optLongList;
                    break;
                case LIST2MAP:
                    // The whole source detail object is stored under the field's configured
                    // option-id key, not just its value.
                    Map list2Map = new HashMap<>();
                    list2Map.put(currentFixField.getOptionId(), sourceValue);
                    result = list2Map;
                    break;
                //特殊处理接口返回字段（tree,positionComponent,Employee）
                case LISTONE:
                    // The first option's id is parsed to Long; for id "42" with content "Sales"
                    // the result is an object mapping the optionId key to 42 and the optionContent
                    // key to "Sales". A non-numeric id throws NumberFormatException before result
                    // is assigned, so the placeholder comes back.
                    List<FormDataOption> optListOneDetails = sourceValue.getDataOptions();
                    Long oneId = null;
                    if (optListOneDetails.get(0).getOptionId() != null) {
                        oneId = Long.parseLong(optListOneDetails.get(0).getOptionId());
                    }
                    String oneContent = optListOneDetails.get(0).getContent();
                    objectJson.put(currentFixField.getOptionId(), oneId);
                    objectJson.put(currentFixField.getOptionContent(), oneContent);
                    result = objectJson;
                    break;
                //枚举类型
                case EMUMDATA:
                    // Only numeric content is matched against the enum list parsed from the
                    // field's JSON; each entry's number is compared as a Long and the last match
                    // wins. With content "2" and an entry numbered 2 whose value is "High", the
                    // result is "High".
                    String emumSourceValue = sourceValue.getContent();
                    String emumtypes = currentFixField.getEmumTypes();
                    if (!(emumtypes == null || emumtypes.trim().equals(""))) {
                        if (StringUtils.isNumeric(emumSourceValue)) {
                            List<EmumType> emumTypes = JSON.parseArray(emumtypes, EmumType.class);
                            Long emumLong = Long.parseLong(emumSourceValue);
                            for (EmumType emumType : emumTypes) {
                                Long emumValue = Long.parseLong(emumType.getEmumNumber().toString());
                                if (emumValue.equals(emumLong)) {
                                    result = emumType.getEmumValue();
                                }
                            }
                        }
                    }
                    break;
                //复合类型
                case LISTDATA:
                    // Each option with an id becomes a small object holding that id and its
                    // content under the field's two configured key names; options without an id
                    // are dropped.
                    List<FormDataOption> optListDetails = sourceValue.getDataOptions();

                    List<Object> optListLongList = new ArrayList<>();
                    for (FormDataOption formDataOption : optListDetails) {
                        if (formDataOption.getOptionId() != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(currentFixField.getOptionId(), formDataOption.getOptionId());
                            jsonObject.put(currentFixField.getOptionContent(), formDataOption.getContent());
                            optListLongList.add(jsonObject);
                        }
                    }
                    result = optListLongList;
                    break;
                //模块复合类型
                case LISTDATAMODULE:
                    // Like the composite case, plus a targetModule entry: an option type named
                    // agenda (any case) maps to EntityType.calendar, and any other type must match
                    // an EntityType constant name exactly or valueOf throws.
                    List<FormDataOption> optMListDetails = sourceValue.getDataOptions();
                    List<Object> optMListLongList = new ArrayList<>();
                    for (FormDataOption formDataOption : optMListDetails) {
                        if (formDataOption.getOptionId() != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(currentFixField.getOptionId(), formDataOption.getOptionId());
                            jsonObject.put(currentFixField.getOptionContent(), formDataOption.getContent());
                            if (formDataOption.getType().toString().equalsIgnoreCase("agenda")) {
                                jsonObject.put("targetModule", EntityType.calendar);
                            } else {
                                jsonObject.put("targetModule", EntityType.valueOf(formDataOption.getType().toString()));
                            }
                            optMListLongList.add(jsonObject);
                        }
                    }
                    result = optMListLongList;

            }
        } catch (NumberFormatException e) {
            // Only number parsing failures are caught here; they are logged and whatever result
            // held at that moment is returned.
            logger.error("err", e);
        }
        return result;
    }

    /**
     * 通过公式计算最终值
     */
    @Override
    public Object calculationValue(Object value, FixField fixField, SimpleEmployee employee) {
        // With a null value or a blank formula the method returns this bare placeholder Object
        // rather than the value.
        Object result = new Object();
        if (value != null && fixField.getExcelFormula() != null && !fixField.getExcelFormula().equalsIgnoreCase("")) {
            ExpressFormula formula = new ExpressFormula();
            // Every {key} placeholder in the formula is replaced by the value's text: formula
            // "{amount}*2" with key amount and value 5 becomes "5*2". replaceAll treats the key as
            // part of a regex and gives dollar signs and backslashes in the value special meaning.
            String newFormula = fixField.getExcelFormula().replaceAll("\\{" + fixField.getKey() + "\\}", value.toString());
            logger.info(newFormula);
            formula.setFormula(newFormula);
            formula.setIsDelete(0);
            // An empty formula-variable list is passed, so the formula can use only the literal
            // values substituted above.
            formula.setParameter("{\"formulavars\":\"[]\"}");

            // An empty FormData gives the executor a form context with no field values to read.
            FormData formData = new FormData();
            List<FormDataDetail> dataDetails = new ArrayList<>();
            formData.setDataDetails(dataDetails);
            // The fix field's module text must equal a ModuleSource constant name, or valueOf
            // throws.
            ExcuteResult excelResult = excelformulaExcuteService.excuteFormula(formula, employee, formData, ModuleSource.valueOf(fixField.getModule()));
            logger.info(result != null ? "函数执行结果" + JSON.toJSONString(excelResult) : "函数执行结果为空");
            // On success non-empty string data is preferred over number data; if the executor
            // reports failure the original value is returned unchanged.
            if (excelResult.isExcuteResult()) {
                result = StringUtils.isNotEmpty(excelResult.getStringData()) ? excelResult.getStringData() : excelResult.getNumberData();
            } else {
                //函数计算不成功
                result = value;
            }
        }
        return result;
    }

    /**
     * 通过公式计算最终值
     */
    @Override
    public Object calculationValue(String formula, SimpleEmployee employee, String module) {
        ExpressFormula expressFormula = new ExpressFormula();
        // Unlike the other overload, this one returns null when evaluation fails, and number data
        // takes priority over string data. buildModuleData relies on the null to keep an empty
        // field empty.
        Object result = null;
        logger.info(formula);
        expressFormula.setFormula(formula);
        expressFormula.setParameter("{\"formulavars\":\"[]\"}");

        FormData formData = new FormData();
        formData.setDataDetails(new ArrayList<>());

        // The module text must equal a ModuleSource constant name; the form context is empty, as
        // in the other overload.
        ExcuteResult excelResult = excelformulaExcuteService.excuteFormula(expressFormula, employee, formData, ModuleSource.valueOf(module));
        logger.info(excelResult != null ? "函数执行结果" + JSON.toJSONString(excelResult) : "函数执行结果为空");
        if (excelResult.isExcuteResult()) {
            result = excelResult.getNumberData() == null ? excelResult.getStringData() : excelResult.getNumberData();
        }
        return result;
    }

    /**
     * 表单子表数据构建（参与创建数据多的循环判断）
     */
    @Override
    public Map<Integer, Boolean> filterDataByExcel(int looplength, List<FormDataDetail> allFormDataDetails,
                                                   FormData formData, DataRule dataRule, SimpleEmployee employee) {
        // Returns null, not an empty map, when there is no formula id, no details or no form data;
        // createOne2MapList reads null as no filtering. Otherwise keys are row numbers
        // 1..looplength, matching subform data indexes.
        logger.info(dataRule.getId() + "进入一对多创建的函数过滤" + dataRule.getSourceModule().toString());
        if (dataRule.getExpressId() == null || dataRule.getExpressId() == 0) {
            logger.info(dataRule.getId() + "一对多函数过滤公式为空");
            return null;
        } else {
            Map<Integer, Boolean> loopRuleMap = new HashMap<Integer, Boolean>();
            if (allFormDataDetails == null || allFormDataDetails.size() == 0) {
                logger.info(dataRule.getId() + "一对多计算的表单数据明细为空");
                return null;
            } else {
                //重新查询表单数据
                logger.info(dataRule.getId() + "表单数据ID：" + (formData == null ? "表单数据ID为空" : formData.getId()));
                if (formData == null) {
                    return null;
                }
                // The passed formData is used only for its id and is replaced by a fresh full
                // load.
                formData = formDataService.getFullFormData(formData.getId(), employee);
                logger.info(dataRule.getId() + "执行函数前查询表单数据：" + (formData == null ? "表单数据为空" : formData.getId()));
                FormLayoutVersion layout = null;
                // The pc layout of the reloaded form is attached so the formula executor can
                // resolve fields against it.
                layout = dataRuleGetByFormIdAndType(dataRule.getSourceModule().toString(), formData.getForm().getId(), LayoutType.pc, employee);
                logger.info(dataRule.getId() + "函数表单布局对象为:" + (layout == null ? "无值" : "有值"));
                formData.setFormLayout(layout);
                try {
                    // For row i each detail with an id is kept when it has no subform (main-table
                    // fields are visible in every row) or when its subform data index equals i;
                    // details carrying a subform with a null id are dropped. With main field A and
                    // subform rows 1 and 2, row 1 sees A plus row 1's fields.
                    for (int i = 1; i <= looplength; i++) {
                        List<FormDataDetail> localDetail = new ArrayList<FormDataDetail>();
                        for (FormDataDetail formDataDetail : allFormDataDetails) {
                            if (formDataDetail.getId() == null) continue;
                            if (formDataDetail.getSubForm() != null && formDataDetail.getSubForm().getId() != null) {
                                if (formDataDetail.getDataIndex() == i) {
                                    localDetail.add(formDataDetail);
                                } else {
                                    continue;
                                }
                            } else if (formDataDetail.getSubForm() == null) {
                                localDetail.add(formDataDetail);
                            }
                        }
                        // The reloaded form's details are replaced for each row, so each
                        // evaluation sees only that row's details; the caller's formData object is
                        // not touched after the reload.
                        formData.setDataDetails(localDetail);
                        ExpressFormula expressFormula = null;
                        try {
                            // The formula is fetched again for every row. Any RpcException is
                            // swallowed, only the no-provider kind is logged, and the executor
                            // then receives a null formula.
                            WeaverSentinelContext.setDowngradeType(false);
                            expressFormula = remoteExcelformulaService.queryById(dataRule.getExpressId(), employee.getTenantKey());
                        } catch (RpcException ex) {
                            if (WeaverDubboSentinelUtil.isRpcNoProviderException(ex)) {
                                //服务不可用
                                logger.error("函数服务不可用");
                            }
                        }
                        logger.info(dataRule.getId() + "一对多函数过滤：" + (localDetail != null ? localDetail.size() : 0));
                        logger.info(JSON.toJSONString(expressFormula));
                        ExcuteResult excuteResult = excelformulaExcuteService.excuteFormula(expressFormula, employee, formData, dataRule.getSourceModule());
                        logger.info(dataRule.getId() + (excuteResult != null ? JSON.toJSONString(excuteResult) : "NULL"));
                        // A null result or a null bool value counts as false for this row.
                        if (excuteResult != null && Boolean.TRUE.equals(excuteResult.getBoolData())) {
                            loopRuleMap.put(i, excuteResult.getBoolData());
                        } else
                            loopRuleMap.put(i, false);
                    }
                } catch (Exception e) {
                    // An exception ends the whole loop; rows already evaluated keep their entries
                    // and later rows have none, which createOne2MapList treats as allowed.
                    logger.error("err", e);
                }
                return loopRuleMap;
            }

        }
    }

    /**
     * 构建模块数据（通过业务集）
     * 模块数据集和业务集为1:N关系
     *
     * @param dataRule         数据业务集
     * @param sourceDataName   外部数据标题
     * @param module           目标模块
     * @param sourceDataMap    外部数据集
     * @param fixFieldList     目标模块字段定义
     * @param employee         当前创建人
     * @return 构建出来了模块实体（模块数据。。。。。。。）
     */
    @Override
    public JSONObject buildModuleData(DataRule dataRule, String sourceDataName, String module, Map<String, List<FormDataDetail>> sourceDataMap,
                                      List<FixField> fixFieldList, SimpleEmployee employee) {
        // Fix fields are looked up below by each rule detail's target field name.
        Map<String, FixField> fixFieldMap = DataUtil.transFixFieldToMap(fixFieldList);
        JSONObject targetData = new JSONObject();
        List<DataRuleDetail> dataRuleDetails = dataRule.getRuleDetails();
        // Each rule detail yields a content value for targetData and a log text for the
        // thread-local log map; required-field failures abort the whole build, while other
        // failures only skip that field.
        for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
            boolean isLinkData = false;
            try {
                String fieldName = dataRuleDetail.getTargetField();
                FixField fixField = fixFieldMap.get(fieldName);
                logger.info(dataRule.getId() + "构建目标固定字段：" + fieldName);
                Object content = null;//当前值
                String logContent = "";//日志值，或者作为函数值
                // 数字字段名为非固定字段，不在此处构建
                if (!StringUtils.isNumeric(fieldName)) {
                    // Values are keyed by target field name, the shape bulidSourceMap produces. A
                    // non-numeric field with no fix field fails on the next line and the generic
                    // catch skips it.
                    List<FormDataDetail> formDataDetailList = sourceDataMap.get(fieldName);//需要为固定字段赋值的集合
                    logger.info(dataRule.getId() + "目标固定字段类型：" + fixField.getBuildDataType().toString());
                    switch (fixField.getBuildDataType()) {
                        case NUMBERDATA:
                            // Required numeric fields reject null and blank-after-trim content
                            // with DataRuleRunTimeException.
                            content = TargetCommonUtil.getDetailValue(formDataDetailList, dataRuleDetails, fieldName);
                            if (fixField.isMust() && (content == null || content.toString().trim().equals(""))) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "数字字段不能为空");
                            }
                            logContent = content == null ? "" : content + "";
                            break;
                        case TEXTDATA:
                            // A required text field left empty throws, except the field keyed name
                            // (any case), which falls back to the source data title.
                            content = TargetCommonUtil.getDetailContent(formDataDetailList, dataRuleDetails, fieldName);
                            if (fixField.isMust() && (content == null || content.toString().trim().equals(""))) {
                                if (!fixField.getKey().equalsIgnoreCase("name")) {
                                    throw new DataRuleRunTimeException(fixField.getTitle() + "文本字段不能为空");
                                } else {
                                    content = sourceDataName;
                                }
                            }
                            logContent = content == null ? "" : content + "";
                            break;
                        case DATEDATA:
                            // The parse pattern is chosen by length: 19 characters means
                            // yyyy-MM-dd HH:mm:ss, 16 means yyyy-MM-dd HH:mm, 10 means yyyy-MM-dd,
                            // 28 takes the Date.toString layout, and any other length is tried as
                            // yyyy-MM; a mismatch throws ParseException and the field is skipped.
                            String sdate = TargetCommonUtil.getDetailContent(formDataDetailList, dataRuleDetails, fieldName);
                            if (StringUtils.isNotEmpty(sdate)) {
                                if (sdate.length() != 28) {
                                    Calendar startDate = null;
                                    if (sdate.length() == 19) {
                                        startDate = DateUtils.toCalendar(DateUtils.parseDate(sdate, "yyyy-MM-dd HH:mm:ss"));
                                    } else if (sdate.length() == 16) {
                                        startDate = DateUtils.toCalendar(DateUtils.parseDate(sdate, "yyyy-MM-dd HH:mm"));
                                    } else if (sdate.length() == 10) {
                                        startDate = DateUtils.toCalendar(DateUtils.parseDate(sdate, "yyyy-MM-dd"));
                                    } else {
                                        startDate = DateUtils.toCalendar(DateUtils.parseDate(sdate, "yyyy-MM"));
                                    }
                                    if (startDate.get(Calendar.DAY_OF_MONTH) == 0) {
                                        startDate.set(Calendar.DAY_OF_MONTH, 1);
                                    }

                                    if (dataRule
                                            .getTargetModule() == ModuleSource.agenda) {
                                        if (dataRuleDetail.getTargetField().equalsIgnoreCase("startDate")) {
                                            if (startDate.get(Calendar.DAY_OF_MONTH) == 0) {
                                                startDate.set(Calendar.DAY_OF_MONTH, 1);
                                            }
                                            // For agenda targets a parsed start time at midnight
                                            // is moved to 08:00 and an end time at midnight to
                                            // 18:00, so a date-only yyyy-MM-dd value for startDate
                                            // becomes an 08:00 start.
                                            if (startDate.get(Calendar.HOUR_OF_DAY) == 0) {
                                                startDate.set(Calendar.HOUR_OF_DAY, 8);
                                            }
                                        } else if (dataRuleDetail.getTargetField().equalsIgnoreCase("endDate")) {
                                            if (startDate.get(Calendar.DAY_OF_MONTH) == 0) {
                                                startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                                            }
                                            if (startDate.get(Calendar.HOUR_OF_DAY) == 0) {
                                                startDate.set(Calendar.HOUR_OF_DAY, 18);
                                            }
                                        }
                                    }

                                    content = startDate.getTime();
                                    logContent = content == null ? "" : content + "";
                                } else {
                                    // A 28-character value is read with the English day and month
                                    // names of the Date.toString layout, hence the fixed UK
                                    // locale.
                                    DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
                                    content = df.parse(sdate);
                                    logContent = content == null ? "" : content + "";
                                }
                            }
                            // A null or empty content takes the "now()" default as epoch
                            // milliseconds, a Long, while other dates store a Date.
                            if (!StringUtils.isEmpty(fixField.getDefaultValue()) && (content == null || StringUtils.isEmpty(content.toString()))) {
                                if (fixField.getDefaultValue().equalsIgnoreCase("now()")) {
                                    content = new Date().getTime();
                                }
                            }
                            // The required check runs after the now() default, so a required date
                            // with that default never throws here.
                            if (fixField.isMust() && (content == null || content.toString().trim().equals(""))) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "日期字段不能为空");
                            }
                            break;
                        case BOOLDATA:
                            // Only the text "1" means true; any other non-null value means false,
                            // and null leaves the field unset.
                            String booValue = TargetCommonUtil.getDetailValue(formDataDetailList, dataRuleDetails, fieldName);
                            if (booValue != null) {
                                if (booValue.equals("1")) {
                                    content = true;
                                    logContent = "真";
                                } else {
                                    content = false;
                                    logContent = "假";
                                }
                            }
                            break;
                        case LIST2LONG:
                            // Only the first option of the first detail is used, its id turned
                            // into text and its content kept for the log; an empty option list
                            // throws and the generic catch skips the field.
                            if (formDataDetailList != null && formDataDetailList.size() > 0 && formDataDetailList.get(0).getDataOptions() != null) {
                                FormDataOption dataOption = formDataDetailList.get(0).getDataOptions().get(0);
                                content = dataOption.getOptionId() + "";
                                logContent = dataOption.getContent();
                            }

                            if (fixField.isMust() && content == null) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "选项字段不能为空");
                            }

                            // The matchs JSON array's first entry "sex" triggers validation of the
                            // chosen option's display text.
                            if (fixField.getMatchs() != null && !fixField.getMatchs().equalsIgnoreCase("")) {
                                JSONArray specialJsonArray = JSON.parseArray(fixField.getMatchs());
                                String component = specialJsonArray.get(0).toString();
                                if (component.equalsIgnoreCase("sex")) {
                                    ValidateFieldUtil.validSexField(logContent);
                                }
                            }

                            break;
                        case LISTLONG:
                            // Every option of every detail contributes its id as text, with
                            // contents joined by spaces for the log; an empty collection becomes
                            // null so the required check can fire.
                            if (formDataDetailList != null && formDataDetailList.size() > 0 && formDataDetailList.get(0).getDataOptions() != null) {
                                List<Object> dataList = new ArrayList<Object>();
                                for (FormDataDetail data : formDataDetailList) {
                                    List<FormDataOption> dataOptions = data.getDataOptions();
                                    for (FormDataOption dataOption : dataOptions) {
                                        dataList.add(dataOption.getOptionId() + "");
                                        logContent += dataOption.getContent() + " ";
                                    }
                                }
                                if (dataList.size() == 0)
                                    dataList = null;
                                content = dataList;
                            }
                            if (fixField.isMust() && content == null) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "选项字段不能为空");
                            }
                            break;
                        case LISTONE:
                            // The first option of the first detail is used; the matchs array's
                            // first entry decides whether it is read as an employee or as an
                            // id-content pair.
                            if (formDataDetailList != null && formDataDetailList.size() > 0 && formDataDetailList.get(0).getDataOptions() != null) {
                                FormDataOption dataOption = formDataDetailList.get(0).getDataOptions().get(0);
                                logger.info(dataRule.getId() + "选项值：" + JSON.toJSONString(dataOption));

                                JSONObject jsonObject = new JSONObject();
                                String matchs = fixField.getMatchs();
                                if (dataOption != null) {
                                    if (matchs != null && !matchs.equalsIgnoreCase("")) {
                                        JSONArray matchJsonArray = JSON.parseArray(matchs);
                                        String matchJson = matchJsonArray.getString(0);
                                        if (matchJson.equalsIgnoreCase("Employee")) {
                                            SimpleEmployee employee1 = new SimpleEmployee();
                                            // Workflow targets load the full employee by id; other
                                            // modules get a bare SimpleEmployee holding only the
                                            // option's id and display name.
                                            if (dataRule.getTargetModule() != null && dataRule.getTargetModule() == ModuleSource.workflow) {
                                                Long empId = dataOption.getOptionId() != null ? Long.parseLong(dataOption.getOptionId()) : null;
                                                employee1 = hrmCommonUtil.getSimpleEmployee(empId);
                                            } else {
                                                employee1.setId(dataOption.getOptionId() != null ? Long.parseLong(dataOption.getOptionId()) : null);
                                                employee1.setUsername(dataOption.getContent());
                                            }
                                            content = employee1;
                                            logContent = employee1.getName();
                                        }
                                    }
                                    if (content == null) {
                                        // Option-id and option-content names that both start with
                                        // * mark a linkage: the names stripped of every * receive
                                        // the option's id and content directly in targetData,
                                        // content becomes Boolean true only to pass the required
                                        // check, and isLinkData stops the normal put below. Names
                                        // *deptId and *deptName write deptId and deptName.
                                        if (fixField.getOptionId() != null && fixField.getOptionContent() != null
                                                && fixField.getOptionId().startsWith("*") && fixField.getOptionContent().startsWith("*")) {
                                            logger.info(dataRule.getId() + "处理联动配置");
                                            String linkId = fixField.getOptionId().replace("*", "");
                                            String linkContent = fixField.getOptionContent().replace("*", "");

                                            isLinkData = true;
                                            targetData.put(linkId, dataOption.getOptionId());
                                            targetData.put(linkContent, dataOption.getContent());
                                            logger.info(dataRule.getId() + "联动配置处理结果:" + JSON.toJSONString(targetData));
                                            content = isLinkData;
                                        } else {
                                            // Without linkage the id, as text, and the content are
                                            // wrapped in one object under the field's configured
                                            // key names.
                                            jsonObject.put(fixField.getOptionId(), dataOption.getOptionId() + "");
                                            jsonObject.put(fixField.getOptionContent(), dataOption.getContent());
                                            content = jsonObject;
                                        }
                                        logContent = dataOption.getContent();
                                    }
                                }
                            }
                            if (fixField.isMust() && content == null) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "选项字段不能为空");
                            }
                            break;
                        case EMUMDATA:
                            // Same numeric enum lookup as in buildUpdateTargetData, with the last
                            // matching entry winning; a required field without a match throws.
                            String emumContent = TargetCommonUtil.getDetailValue(formDataDetailList, dataRuleDetails, fieldName);
                            String emumtypes = fixField.getEmumTypes();
                            if (!(emumtypes == null || emumtypes.trim().equals(""))) {
                                if (StringUtils.isNumeric(emumContent)) {
                                    List<EmumType> emumTypes = JSON.parseArray(emumtypes, EmumType.class);
                                    Long emumLong = Long.parseLong(emumContent);
                                    for (EmumType emumType : emumTypes) {
                                        Long emumValue = Long.parseLong(emumType.getEmumNumber().toString());
                                        if (emumValue.equals(emumLong)) {
                                            content = emumType.getEmumValue();
                                            logContent = content.toString();
                                        }
                                    }
                                }
                            }
                            if (fixField.isMust() && content == null) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "字段不能为空");
                            }
                            break;
                        case LISTDATA:
                            // The merged value is split on commas and each part becomes an object
                            // holding the id as Long under the option-id key: "3,5" gives two
                            // objects. A non-numeric part throws and the field is skipped; an
                            // empty array becomes null.
                            String detailsValue = TargetCommonUtil.getDetailsValue(formDataDetailList);
                            String[] contentArray = detailsValue.split(",");
                            JSONArray jsonArray = new JSONArray();
                            for (String str : contentArray) {
                                JSONObject jsonObject = new JSONObject();
                                if (!(str == null || str.length() <= 0)) {
                                    jsonObject.put(fixField.getOptionId(), Long.valueOf(str));
                                    jsonArray.add(jsonObject);
                                }
                            }
                            if (fixField.isMust() && jsonArray.size() == 0) {
                                throw new DataRuleRunTimeException(fixField.getTitle() + "不能为空");
                            }
                            if (jsonArray.size() == 0)
                                jsonArray = null;
                            content = jsonArray;
                            logContent = content == null ? "" : content + "";
                            break;
                        case LISTDATAMODULE:
                            // Same per-option objects as buildUpdateTargetData's module case,
                            // collected across every source detail; a null source list throws and
                            // the generic catch skips the field.
                            List<Object> optMListLongList = new ArrayList<>();
                            for (FormDataDetail data : formDataDetailList) {
                                List<FormDataOption> optMListDetails = data.getDataOptions();
                                for (FormDataOption formDataOption : optMListDetails) {
                                    if (formDataOption.getOptionId() != null) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put(fixField.getOptionId(), formDataOption.getOptionId());
                                        jsonObject.put(fixField.getOptionContent(), formDataOption.getContent());
                                        if (formDataOption.getType().toString().equalsIgnoreCase("agenda")) {
                                            jsonObject.put("targetModule", EntityType.calendar);
                                        } else {
                                            jsonObject.put("targetModule", EntityType.valueOf(formDataOption.getType().toString()));
                                        }
                                        if (jsonObject.keySet().size() != 0)
                                            optMListLongList.add(jsonObject);
                                    }
                                }
                            }
                            if (optMListLongList.size() == 0)
                                optMListLongList = null;
                            content = optMListLongList;
                            break;
                    }


                    logger.info("****************创建：目标" + fieldName + "的值为" + (content != null ? JSON.toJSONString(content) : "NULL") + "***********************");
                    // An empty result falls back to the field's default value, evaluated as a
                    // formula in the given module; a non-null result is stored as text, while a
                    // failed evaluation leaves the field empty.
                    if (content == null || content.toString().equalsIgnoreCase("")) {
                        if (StringUtils.isNotEmpty(fixField.getDefaultValue())) {
                            Object excelResult = calculationValue(fixField.getDefaultValue(), employee, module);
                            if (excelResult != null) {
                                content = excelResult.toString();
                                logContent = (content == null ? "" : content + "");
                                logger.info(dataRule.getId() + "函数二次计算后：" + content + "____" + fieldName);
                            }
                        }
                    }

                    // When the field's proper name differs from its key, targetData is written
                    // under the proper name instead.
                    if (!fixField.getProperName().equalsIgnoreCase(fixField.getKey())) {

                        fieldName = fixField.getProperName();
                    }
                    if (dataRuleDetail.getTargetField().equals("participants") && targetData.containsKey("participants")) {
                        if (!containsValue(targetData.get("participants") + "", content + "")) {
                            targetData.put("participants", targetData.get("participants") + "," + content);
                        }
                    } else if (dataRuleDetail.getTargetField().equals("participanters") && targetData.containsKey("participanters")) {
                        if (!containsValue(targetData.get("participanters") + "", content + "")) {
                            targetData.put("participanters", targetData.get("participanters") + "," + content);
                        }
                    } else if (dataRuleDetail.getTargetField().equals("sharer") && targetData.containsKey("sharer")) {
                        if (!containsValue(targetData.get("sharer") + "", content + "")) {
                            targetData.put("sharer", targetData.get("sharer") + "," + content);
                        }
                    } else if (dataRuleDetail.getTargetField().equals("sharers") && targetData.containsKey("sharers")) {
                        if (!containsValue(targetData.get("sharers") + "", content + "")) {
                            targetData.put("sharers", targetData.get("sharers") + "," + content);
                        }
                    }
                    // The thread-local holder must already carry a value for this thread; the map
                    // is created if missing and written back below so later fields add to the same
                    // map.
                    Map<String, String> fixLogMap = LogThreadLocalVar.get().getValue().getUpdateFixNewContents();
                    if (fixLogMap == null)
                        fixLogMap = new HashMap<>();
                    if (!isLinkData) {
                        // With any custom function, whether NOTNULL or another one, only non-empty
                        // content is written, so an earlier value under that name survives;
                        // without one the put happens even for null.
                        if (StringUtils.isNotEmpty(fixField.getCustomFunc())) {
                            switch (fixField.getCustomFunc()) {
                                case "NOTNULL":
                                    if (content != null && !content.toString().equalsIgnoreCase("")) {
                                        targetData.put(fieldName, content);
                                        fixLogMap.put(fieldName, logContent);
                                    }
                                    break;
                                default:
                                    if (content != null && !content.toString().equalsIgnoreCase("")) {
                                        targetData.put(fieldName, content);
                                        fixLogMap.put(fieldName, logContent);
                                    }
                                    break;
                            }
                        } else {
                            targetData.put(fieldName, content);
                            fixLogMap.put(fieldName, logContent);
                        }
                    } else {
                        logger.info(fixField + "是联动属性");
                    }

                    LogThreadLocalVar.get().getValue().setUpdateFixNewContents(fixLogMap);
                }
                // Runs for every rule detail, including numeric field names, for which fixField
                // may be null.
                ValidateFieldUtil.valiNullLog(fixField, content);

            } catch (ParseException e) {
                logger.info("err", e);
                logger.error(dataRule.getId() + "-->" + dataRuleDetail.getTargetField());
                for (FixField fixField : fixFieldList) {
                    if (fixField.getKey().equalsIgnoreCase(dataRuleDetail.getTargetField())) {
                        logger.info(dataRule.getId() + "创建" + fixField.getTitle() + "数据不正确");
                    }
                }
            } catch (DataRuleRunTimeException dataRuleRunTimeException) {
                // Required-field errors are rethrown so the whole build fails, unlike the other
                // exceptions, which only skip one field.
                throw dataRuleRunTimeException;
            } catch (Exception e) {
                logger.error("err", e);
            }

        }

        logger.info(dataRule.getId() + "这一步是判断目标对象是否存在默认值配置");
        //判断目标字段是否存在默认值配置，如果存在则直接给默认值（默认值中不能使用任何表单字段）
        fixFieldMap.forEach((key, value) -> {
            //容易误判断，加了默认值的属性必须属性联动
            if (!value.isSupportSource() && !value.isSupportTarget() && value.getSupportRule().equalsIgnoreCase("all")) {
                logger.info(dataRule.getId() + key + "是默认值属性，不加入数据构建循环里，直接给默认值");
                logger.info(dataRule.getId() + "判断如果存在属性联动，必须联动属性存在值才复制");
                if (value.getExcelFormula() != null && !value.getExcelFormula().equalsIgnoreCase("") &&
                        value.getDefaultValue() != null && !value.getDefaultValue().equalsIgnoreCase("")) {
                    String linkProp = value.getExcelFormula();
                    //targetColumnId---》sourceColumnId
                    if (targetData.get(linkProp) != null) {
                        targetData.put(key, value.getDefaultValue());
                    }
                } else {
                    logger.error(dataRule.getId() + "不存在属性联动，直接给默认值");
                    if (StringUtils.isNotEmpty(value.getOldKey())) {
                        logger.error(dataRule.getId() + "存在规则属性联动" + value.getOldKey());
                        if (targetData.containsKey(value.getOldKey())) {
                            targetData.put(key, value.getDefaultValue());
                        } else {
                            logger.error(dataRule.getId() + "属性联动的目标字段无值");
                        }
                    } else {
                        targetData.put(key, value.getDefaultValue());
                    }
                }

            }
        });
        return targetData;
    }


    /**
     * Plain substring test, so "12" counts as present in "112,7".
     */
    private boolean containsValue(String sourceData, String currentData) {

        if (sourceData.indexOf(currentData) < 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 创建目标源的map
     */
    @Override
    public LinkedHashMap<String, List<FormDataDetail>> bulidSourceMap(Map<Long, List<FormDataDetail>> sourceFormDataMap, Map<String, List<FormDataDetail>> sourceMap, DataRule rule, SimpleEmployee employee) {
        // Insertion order follows rule-detail order, which bulidFormData and createOne2MapList
        // keep when they iterate the map.
        LinkedHashMap<String, List<FormDataDetail>> map = new LinkedHashMap<>();
        List<DataRuleDetail> ruleDetails = rule.getRuleDetails();
        for (DataRuleDetail ruleDetail : ruleDetails) {
            logger.info("构建目标字段：" + ruleDetail.getTargetField() + "-->" + ruleDetail.getSourceField());
            if (ruleDetail == null) {
                continue;
            }
            List<FormDataDetail> sourceValues = new ArrayList<>();
            try {
                // A constant detail stores a whole FormDataDetail as JSON in its content; if
                // parsing throws, the catch below stores the raw content as a plain detail
                // instead.
                if (ruleDetail.getType().equalsIgnoreCase("constant")) {
                    //在规则创建阶段就选好的给装一下
                    String content = ruleDetail.getContent();
                    logger.error("构建来源数据常量" + ruleDetail.getRuleId() + "-->" + rule.getTargetId() + "-->" + content);
                    FormDataDetail detail = JSON.parseObject(content, new TypeReference<FormDataDetail>(){}, new Feature[0]);
                    if (detail != null) {
                        sourceValues.add(detail);
                    }
                } else if (ruleDetail.getType().equalsIgnoreCase("variable")) {
                    // A numeric source field is a source form field id whose details are copied
                    // into a fresh list, so later merges do not grow the lists held in
                    // sourceFormDataMap. Rule types other than constant and variable leave the
                    // list empty and nothing is stored.
                    if (StringUtils.isNumeric(ruleDetail.getSourceField())) {
                        //表单数据,需要获取对应字段的值得出名字
                        List<FormDataDetail> sourceDetails = sourceFormDataMap.get(Long.parseLong(ruleDetail.getSourceField()));
                        if (sourceDetails != null && sourceDetails.size() > 0) {
                            sourceValues.addAll(sourceDetails);
                        }
                    } else {
                        //定值，直接获取值
                        String sourceField = ruleDetail.getSourceField();
                        // A copy of the map's list is taken, or an empty list when the name is
                        // absent, so later merges never append to the map's own list.
                        List<FormDataDetail> namedValues = sourceMap.get(sourceField);
                        sourceValues = namedValues == null ? new ArrayList<>() : new ArrayList<>(namedValues);
                        logger.info(ruleDetail.getTargetField() + "值为：" + (sourceValues != null ? JSON.toJSONString(sourceValues) : "NULL"));
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the source leaves the details gathered so far and,
                // when the rule detail has content, adds a plain detail carrying that text.
                logger.error("err", e);
                logger.error("getFieldValue失败后，规则详情：" + JSON.toJSONString(ruleDetail));
                if (StringUtils.isNotEmpty(ruleDetail.getContent())) {
                    FormDataDetail newDetail = new FormDataDetail();
                    newDetail.setContent(ruleDetail.getContent());
                    sourceValues.add(newDetail);
                }
            }
            if (ruleDetail.getTargetField() != null) {
                // participants and sharer are compared case-sensitively, relevanceList ignoring
                // case. The first non-empty list is stored as is and later ones are appended to
                // it; an empty first list stores nothing, so a later one starts the entry.
                if(ruleDetail.getTargetField().equals("participants")){
                    if(map.containsKey("participants")){
                        List<FormDataDetail> sourceValues1 = map.get("participants");
                        // participants, sharer and relevanceList gather values from several rule
                        // details into one list; other fields keep the last non-empty source.
                        sourceValues1.addAll(sourceValues);
                    }else{
                        if (null != sourceValues && sourceValues.size() > 0)
                            map.put(ruleDetail.getTargetField(), sourceValues);
                    }
                }else if(ruleDetail.getTargetField().equals("sharer")){
                    if(map.containsKey("sharer")){
                        List<FormDataDetail> sourceValues1 = map.get("sharer");
                        sourceValues1.addAll(sourceValues);
                    }else{
                        if (null != sourceValues && sourceValues.size() > 0)
                            map.put(ruleDetail.getTargetField(), sourceValues);
                    }
                }
                // 添加相关交流时构建字段
                else if(ruleDetail.getTargetField().equalsIgnoreCase("relevanceList")){
                    if(map.containsKey("relevanceList")){
                        List<FormDataDetail> sourceValues1 = map.get("relevanceList");
                        sourceValues1.addAll(sourceValues);
                    }else{
                        if (null != sourceValues && sourceValues.size() > 0)
                            map.put(ruleDetail.getTargetField(), sourceValues);
                    }
                }
                else {
                    if (null != sourceValues && sourceValues.size() > 0)
                        map.put(ruleDetail.getTargetField(), sourceValues);
                }
            } else {
                logger.error("ruleDetail.getTargetField()为空");
            }
        }

        return map;
    }

    /**
     * 创建新的表单对象
     */
    @Override
    public FormData bulidFormData(Long targetFormId, Map<String, List<FormDataDetail>> map, SimpleEmployee employee,
                                  ModuleSource module, List<DataRuleDetail> dataRuleDetailList) {
        // Returns null when the form id is null or anything fails; otherwise a new form data whose
        // details are the built ones followed by the form's defaults.
        logger.error("构建表单数据，规则明细条数：" + (dataRuleDetailList == null ? 0 : dataRuleDetailList.size()));
        try {

            if (targetFormId == null)
                return null;

            logger.info("构建表单对象目标表单ID：" + targetFormId);

            // The caller's employee object loses its authorities here, and the change outlasts
            // this call.
            employee.setAuthorities(null);

            // Both the layout and the new form data come from the free-form service of the target
            // module; the pc layout is used.
            FormLayoutVersion layout = freeFormAssistService.buildFreeFormService(module.toString()).getByFormIdAndType(targetFormId, LayoutType.pc, employee);
            logger.info(targetFormId + "表单的布局ID：" + (layout != null ? layout.getId() : "NULL"));
            FormData formData = freeFormAssistService.buildFreeFormService(module.toString()).createFormData(layout, false, employee);
            formData.setClient("datarule");
            // Records built for the biaoge module are stored under the formdatareport module.
            if (module == ModuleSource.biaoge)
                formData.setModule(ModuleSource.formdatareport);
            else
                formData.setModule(module);
            logger.info(formData != null ? "构建出来表单数据对象" + formData.getName() + "(" + formData.getId() + ")" : "构建表单数据对象失败");
            if (formData == null) {
                logger.info("**********************表单对象为空*******************");
                return null;
            }
            // A missing layout fails at this unboxing and the catch returns null.
            long layoutId = layout.getId();

            // Keys in the source map must equal this map's component keys for a field to be
            // filled; other keys are logged and skipped.
            Map<String, Component> componentMap = freeFormAssistService.buildFreeFormService(module.toString()).buildComponentMap(layoutId, employee);
            logger.error((componentMap == null || componentMap.keySet().size() == 0) ? "构建控件Map失败" : "构建控件Map成功，个数：" + componentMap.keySet().size());

            List<FormDataDetail> detailList = new ArrayList<FormDataDetail>();
            for (Map.Entry<String, List<FormDataDetail>> item : map.entrySet()) {
                String key = item.getKey();
                //寻找对应明细字段
                DataRuleDetail ruleDetail = null;
                if (dataRuleDetailList != null && dataRuleDetailList.size() > 0) {
                    // The scan runs from the end, so the last rule detail naming a target field
                    // wins, as in bulidSourceMap.
                    for (int i = dataRuleDetailList.size() - 1; i > -1; i--) {
                        if (key.equals(dataRuleDetailList.get(i).getTargetField())) {
                            ruleDetail = dataRuleDetailList.get(i);
                            break;
                        }
                    }
                }
                logger.error(ruleDetail == null ? "规则明细目标字段没有匹配上相应的控件" : "规则明细目标字段匹配上了字段：" + key);
                if (componentMap.containsKey(key) && ruleDetail != null) {
                    List<FormDataDetail> sources = item.getValue();
                    EditableComponent component = (EditableComponent) componentMap.get(key);
                    ComponentType componentKey = component.getComponentKey();
                    // A main-table component merges all its sources into one detail; a subform
                    // component keeps each source as a separate row.
                    if (StringUtils.isEmpty(component.getSubFormId()) && sources != null && sources.size() > 0) {//不是子表,但是sources有可能多个按照差异查找合并后值
                        FormDataDetail dateDetail = DataRuleCommonUtil.getMergeDetails(ruleDetail, sources);
                        sources = new ArrayList<FormDataDetail>();
                        sources.add(dateDetail);
                    } else {
                        logger.error(ruleDetail.getRuleId() + "-->" + key + "sources为空");
                    }

                    for (FormDataDetail source : sources) {
                        // Each source's value as text decides whether the component gets a detail;
                        // empty text or the literal text null skips it.
                        String content = DataRuleCommonUtil.getDetailsValue(Arrays.asList(source));
                        if (!StringUtils.isEmpty(content) && !content.equalsIgnoreCase("null")) {
                            FormDataDetail data = new FormDataDetail();
                            // Only a numeric subform id marks the detail as a subform row; a
                            // missing source index defaults to row 1.
                            if (StringUtils.isNumeric(component.getSubFormId())) {
                                data.setSubForm(new SubForm(Long.parseLong(component.getSubFormId())));
                                data.setDataIndex(source.getDataIndex() == null ? 1 : source.getDataIndex());
                            }
                            // Text areas keep both the plain value and the source's rich content.
                            if (ComponentType.TextArea == componentKey) {
                                FormDataText dataText = new FormDataText();
                                dataText.setContent(content);
                                dataText.setRichContent(source.getRichContent());
                                logger.info(source.getId() + "富文本：" + source.getRichContent());
                                data.setDataText(dataText);
                            } else if (ComponentType.CheckBox == componentKey
                                    || ComponentType.ImageCheckBox == componentKey || ComponentType.RadioBox == componentKey || ComponentType.ImageRadioBox == componentKey) {
                                // Options are read by reflection, and the option service matches
                                // the source options against them; an unmatched source yields no
                                // options and the detail is dropped below.
                                List<Option> options = (List<Option>) ComponentConfig.invokeMethod(component, "getOptions");
                                logger.info(ruleDetail.getRuleId() + "check构建Source：" + JSON.toJSONString(source.getDataOptions()));
                                logger.info(ruleDetail.getRuleId() + "check构建options：" + JSON.toJSONString(options));
                                data.setDataOptions(formDataOptionService.bulidFormDataOptions(source.getDataOptions(), options, null));
                            } else if (componentKey == ComponentType.Select) {
                                Select select = (Select) component;
                                List<Option> options = (List<Option>) ComponentConfig.invokeMethod(component, "getOptions");

                                String parent = null;
                                // For a cascading select the parent's chosen content is looked up
                                // among details built earlier in this call, so the parent must
                                // come before the child in map order. Subform rows take the parent
                                // row with the same data index; the main table takes the first
                                // parent detail's first option.
                                if (StringUtils.isNotEmpty(select.getParent())) {
                                    List<FormDataDetail> parentDetails = formDataDetailService.getFormDataDetailByFieldId(detailList, Long.parseLong(select.getParent()), null);
                                    if (parentDetails != null && parentDetails.size() > 0) {
                                        if (data.getDataIndex() != null) {//子表select
                                            for (FormDataDetail parentDetail : parentDetails) {
                                                if (Objects.equals(parentDetail.getDataIndex(), data.getDataIndex())) {//子表index相同
                                                    if (parentDetail.getDataOptions() != null && parentDetail.getDataOptions().size() > 0) {
                                                        parent = parentDetail.getDataOptions().get(0).getContent();
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {//主表select
                                            parent = parentDetails.get(0).getDataOptions().get(0).getContent();
                                        }
                                    }
                                }
                                data.setDataOptions(formDataOptionService.bulidFormDataOptions(source.getDataOptions(), options, parent));
                            } else if (componentKey == ComponentType.DateComponent) {
                                // The value is parsed and re-formatted in the component's own
                                // format; parsing stops where the pattern ends, so with format
                                // yyyy-MM-dd a value with a trailing time keeps only the date.
                                // Unparsable text is stored as is.
                                DateComponent dateComponent = (DateComponent) component;
                                String formate = dateComponent.getFormat();
                                DateFormat dateFormat = new SimpleDateFormat(formate);
                                String str = "";
                                try {
                                    str = dateFormat.format(dateFormat.parse(content));//保证接口传过来的是2019-02-01格式
                                } catch (ParseException e) {
                                    str = content;
                                }
                                data.setContent(str);
                            } else if (component instanceof RelateComponent || componentKey == ComponentType.ImageComponent || componentKey == ComponentType.TreeSelect
                                    || componentKey == ComponentType.FileComponent || componentKey == ComponentType.SignatureComponent) {
                                logger.info(ruleDetail.getRuleId() + "关联控件构建Source：" + JSON.toJSONString(source.getDataOptions()));
                                // Each option's content, id, target id and type are copied into a
                                // new option; image and file details are flagged needCopy.
                                List<FormDataOption> dataOptions = new ArrayList<>();
                                if (source.getDataOptions() != null) {
                                    for (FormDataOption sourceOption : source.getDataOptions()) {
                                        FormDataOption dataOption = new FormDataOption();
                                        dataOption.setContent(sourceOption.getContent());
                                        dataOption.setOptionId(sourceOption.getOptionId());
                                        dataOption.setTargetId(sourceOption.getTargetId());
                                        dataOption.setType(sourceOption.getType());

                                        dataOptions.add(dataOption);
                                    }
                                }
                                data.setDataOptions(dataOptions);
                                if (ComponentType.ImageComponent == componentKey || ComponentType.FileComponent == componentKey) {
                                    data.setNeedCopy(true);
                                }
                            } else {
                                // Other components store the text; for position components the
                                // address is geocoded through the BAIDU map context to longitude
                                // and latitude, and a failure only logs, keeping the detail
                                // without coordinates.
                                data.setContent(content);
                                if (componentKey == ComponentType.PositionComponent) {
                                    // 地址转换经纬度
                                    try {
                                        MapEntity addressParam = MapApiParam.build(MapType.BAIDU).setAddress(content);
                                        BaseMap baiDuMap = MapApiContext.getBaiduContext("YOUR_BAIDU_MAP_AK");

                                        MapApiResult mapApiResult = baiDuMap.geoCode(addressParam).getResult(MapType.BAIDU);
                                        if (mapApiResult != null) {
                                            double lng = mapApiResult.getDouble("lng");
                                            double lat = mapApiResult.getDouble("lat");
                                            data.setLongitude(lng);
                                            data.setLatitude(lat);
                                        }
                                    } catch (Exception e) {
                                        logger.error(e.getMessage());
                                    }
                                }
                            }
                            // Details with no content, no text and no options are skipped, for
                            // example a checkbox whose source matched none of its options.
                            if (data.getContent() == null && data.getDataText() == null && (data.getDataOptions() == null || data.getDataOptions().size() <= 0)) {
                                logger.error("无值：" + ruleDetail.getRuleId() + "-->" + ruleDetail.getSourceField() + "-->" + ruleDetail.getTargetField());
                                continue;
                            }
                            data.setCreateTime(new Date());
                            // The component's field id must be numeric text; layout, tenant,
                            // operator, stat description and type are copied onto every built
                            // detail.
                            data.setFormField(new FormField(Long.parseLong(component.getFieldId())));
                            data.setFormLayout(formData.getFormLayout());
                            data.setTenantKey(employee.getTenantKey());
                            data.setOperator(employee);
                            data.setStatDescribe(source.getStatDescribe());
                            data.setType(source.getType());
                            detailList.add(data);
                        }
                    }
                } else {
                    logger.error(ruleDetail.getRuleId() + "-->componentMap中没有匹配到控件：" + key);
                }
            }
            //获取新建表单对象的所有控件默认值数据（构建主表中子表数据，可能多条）
            List<FormDataDetail> defaultDetails = formData.getDataDetails();
            if (defaultDetails != null && defaultDetails.size() > 0) {
                for (FormDataDetail detail : defaultDetails) {
                    if (!detailList.contains(detail))
                        detailList.add(detail.clone());
                }
            }
            formData.setDataDetails(detailList);
            logger.error(detailList != null ? "构建出了表单数据条数：" + detailList.size() : "没有构建出表单数据详情");
            return formData;
        } catch (Exception e) {
            logger.error("err", e);
            logger.error("创建表单数据失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * Delegates the layout lookup to the free-form service of the given module; filterDataByExcel
     * uses it to attach the pc layout.
     */
    @Override
    public FormLayoutVersion dataRuleGetByFormIdAndType(String moduleSource, Long formId, LayoutType layoutType, SimpleEmployee user) {
        FormLayoutVersion formLayout = freeFormAssistService.buildFreeFormService(moduleSource).getByFormIdAndType(formId, layoutType, user);
        return formLayout;
    }

    @Override
    public Object createTargetData(List<DataRuleDetail> dataRuleDetails, Map<String, BuildType> buildDataTypes, LinkedHashMap<String, List<FormDataDetail>> map) {
        JSONObject targetData = new JSONObject();
        for (String targetField : buildDataTypes.keySet()) {
            String targetF = targetField;
            BuildType targetBuildType = buildDataTypes.get(targetField);
            if (StringUtils.isNumeric(targetF) || !map.containsKey(targetF))
                continue;//需要跳过控件目标字段组装
            switch (targetBuildType) {
                case TEXTDATA:
                    break;
                case BOOLDATA:
                    break;
                case LISTONE:
                    break;
                case EMUMDATA:
                    String content;
                    if (null != map.get(targetField) && 0 != map.get(targetField).size() && null != map.get(targetField).get(0).getDataOptions()) {
                        content = DataRuleCommonUtil.getDetailValue(map.get(targetField), dataRuleDetails, targetField).split(",")[0];
                        if (StringUtils.isNumeric(content)) {
                            int seq = Integer.valueOf(content);
                            targetData.put(targetField, seq);
                        } else {
                            targetData.put(targetField, content);
                        }
                    }
                    break;
                case LISTDATA:
                    String detailsValue;
                    List<JSONObject> listdata = new ArrayList<>();
                    if (null != map.get(targetField)) {
                        detailsValue = DataRuleCommonUtil.getDetailsValue(map.get(targetField));
                        String[] contentArray = detailsValue.split(",");
                        for (String str : contentArray) {
                            JSONObject jsonObject = new JSONObject();
                            if (!(str == null || str.length() <= 0)) {
                                jsonObject.put("id", Long.valueOf(str));
                                listdata.add(jsonObject);
                            }
                        }
                    }
                    break;
                default:
                    content = DataRuleCommonUtil.getDetailValue(map.get(targetF), dataRuleDetails, targetF);
                    break;
            }
        }
        return null;
    }

    @Override
    public String getDetailValue(List<FormDataDetail> dataDetails, List<DataRuleDetail> dataRuleDetails, String targetId) {
        String result = "";
        // Every rule detail with a matching target field (ignoring case) is examined and the last
        // one decides: merge or showMerge combines every detail's value, otherwise only the first
        // detail's value is used. No match returns an empty string.
        for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
            if (!dataRuleDetail.getTargetField().equalsIgnoreCase(targetId))
                continue;
            if (dataRuleDetail.getShowMerge() || dataRuleDetail.getMerge()) {
                result = DataRuleCommonUtil.getDetailsValue(dataDetails);
            } else {
                FormDataDetail formDataDetail;
                if (dataDetails.size() > 0) {
                    formDataDetail = dataDetails.get(0);
                    result = DataRuleCommonUtil.getDetailsValue(Arrays.asList(formDataDetail));
                }
            }
        }
        return result;
    }

    /**
     * 一对多创建
     */
    @Override
    public List<LinkedHashMap<String, List<FormDataDetail>>> createOne2MapList(DataRule rule, SimpleEmployee employee, ModuleData sourceObj, Map<String, List<FormDataDetail>> sourceMap, List<SourceMapData> sourceFormDataList) {

        //初步计算需要创建模块的条数
        //一对一：一条数据
        //一对多：(按明细分配：通过表格id有定位到数据)
        //		    拆解的数据集 or source里面的明细或者关联控件
        int rootLoopLen = 0;//根循环次数
        // Maps field id to details across every SourceMapData; a repeated key keeps the later
        // list, while looplist keeps every detail from both.
        Map<Long, List<FormDataDetail>> sourceFormDataMap = new HashMap<Long, List<FormDataDetail>>();
        List<FormDataDetail> looplist = new ArrayList<>();
        if (sourceFormDataList != null && sourceFormDataList.size() > 0) {
            logger.error(rule.getId() + "开始构建来源表单数据Map：" + sourceFormDataList.size());
            for (SourceMapData sourceMapData : sourceFormDataList) {
                Map<Long, List<FormDataDetail>> formDataMap = sourceMapData.getMap();
                for (Iterator<Long> iterator = formDataMap.keySet().iterator(); iterator.hasNext(); ) {
                    Long key = iterator.next();
                    List<FormDataDetail> value = formDataMap.get(key);
                    looplist.addAll(value);
                    sourceFormDataMap.put(key, value);
                }
            }
            logger.error(rule.getId() + "构建结果：" + JSON.toJSONString(sourceFormDataMap.keySet()));
        } else {
            logger.error(rule.getId() + "警告：没有表单数据进行构建～～～！！！");
        }
        // Rows for a one-to-many rule are counted as distinct keys in dataIdxMap: data indexes of
        // details in the rule's subform, or option ids of a related field whose field id equals
        // the rule's subform id. Subform rows 1, 2 and 3 give a count of 3; a related field
        // holding options 7 and 9 gives 2.
        if (rule.getAllowOne2Many() != null && rule.getAllowOne2Many()) {
            logger.error(rule.getId() + "一对多创建，拆分明细、关联控件构建循环次数:" + (looplist == null ? 0 : looplist.size()));
            Map<Long, Integer> dataIdxMap = new HashMap<Long, Integer>();

            for (FormDataDetail formDataDetail : looplist) {
                if (null != formDataDetail.getSubForm() && null != formDataDetail.getSubForm().getId() && null != rule.getSubFormId()) {
                    if (formDataDetail.getSubForm().getId().compareTo(rule.getSubFormId()) != 0)
                        continue;
                } else if (formDataDetail.getFormField() != null && rule.getSubFormId() != null && formDataDetail.getFormField().getId().longValue() == rule.getSubFormId().longValue()) {
                    List<FormDataOption> formDataOptions = formDataDetail.getDataOptions();
                    logger.error(rule.getId() + "一对多拆解关联控件：" + formDataOptions.size());
                    for (FormDataOption formDataOption : formDataOptions) {
                        logger.error("optionID:" + formDataOption.getOptionId());
                        if (formDataOption.getOptionId() != null)
                            dataIdxMap.put(Long.parseLong(formDataOption.getOptionId()), 1);
                    }
                    continue;
                } else {
                    continue;
                }
                if (dataIdxMap.containsKey(formDataDetail.getDataIndex())) {
                    int number = dataIdxMap.get(formDataDetail.getDataIndex());
                    dataIdxMap.put(formDataDetail.getDataIndex(), number++);
                    continue;
                }
                dataIdxMap.put(formDataDetail.getDataIndex(), 1);
            }
            rootLoopLen = dataIdxMap.keySet().size();
        }

        //过滤后的map
        LinkedHashMap<String, List<FormDataDetail>> map = bulidSourceMap(sourceFormDataMap, sourceMap, rule, employee);//得到rule对象规则明细集合
        //取表单对象
        FormData excelFormData = null;
        logger.error(rule.getId() + "获取表单ID");
        // The last SourceMapData with form data wins; when its details are null they are filled
        // with the whole looplist.
        if (sourceFormDataList != null && sourceFormDataList.size() > 0) {
            for (SourceMapData sourceMapData : sourceFormDataList) {
                if (sourceMapData.getFormData() != null) {
                    excelFormData = sourceMapData.getFormData();
                    if (excelFormData.getDataDetails() == null)
                        excelFormData.setDataDetails(looplist);
                }
            }
        }
        logger.error(excelFormData == null ? "一对多函数计算前，表单数据为空" : "一对多函数计算前，表单数据有值");
        Map<Integer, Boolean> loopRuleMap = filterDataByExcel(rootLoopLen, looplist, excelFormData, rule, employee);
        List<LinkedHashMap<String, List<FormDataDetail>>> mapList = new ArrayList<>();
        // With no rows and no filter results a single map is returned for one-to-one creation.
        if (rootLoopLen == 0 && (loopRuleMap == null || loopRuleMap.size() == 0)) {
            mapList.add(map);
        } else {
            logger.info(rule.getId() + "创建规则循环次数：" + rootLoopLen);

            // Loop i is 0-based while filter keys start at 1; only an explicit false skips a row,
            // so rows with no filter entry are created.
            for (int i = 0; i < rootLoopLen; i++) {
                //新增一对多函数过滤
                if (loopRuleMap != null && loopRuleMap.get(i + 1) != null && !loopRuleMap.get(i + 1)) {
                    logger.error(rule.getId() + "不创建本条" + (i + 1));
                    continue;
                }
                LinkedHashMap<String, List<FormDataDetail>> loopMap = new LinkedHashMap<String, List<FormDataDetail>>();
                // The shallow copy shares lists with map, so each list is copied and its details
                // cloned before rows are trimmed.
                loopMap.putAll(map);
                for (Iterator<String> loopMapIterator = loopMap.keySet().iterator(); loopMapIterator.hasNext(); ) {
                    List<FormDataDetail> newList = new ArrayList<FormDataDetail>();
                    String key = loopMapIterator.next();
                    List<FormDataDetail> list = new ArrayList<FormDataDetail>(loopMap.get(key));//单个目标属性对应的source明细（明细和控件）
                    for (Iterator<FormDataDetail> iterator = list.iterator(); iterator.hasNext(); ) {
                        FormDataDetail sFormDataDetail = iterator.next();
                        FormDataDetail formDataDetail = sFormDataDetail.clone();
                        newList.add(formDataDetail);
                        // Subform details of the rule's subform are kept only for the current row
                        // and renumbered to 1: in loop i = 1 the detail at index 2 stays and
                        // becomes index 1. Details with a null index are kept unchanged.
                        if (formDataDetail.getSubForm() != null && rule.getSubFormId() != null
                                && formDataDetail.getSubForm().getId().compareTo(rule.getSubFormId()) == 0) {
                            if (formDataDetail.getDataIndex() != null) {
                                if (formDataDetail.getDataIndex() - 1 == i) {//针对索引查询对应值
                                    formDataDetail.setDataIndex(new Long(1));//保证创建成功后为1
                                } else {
                                    iterator.remove();
                                    newList.remove(newList.size() - 1);
                                }
                            }
                        } else if (formDataDetail.getFormField() != null && formDataDetail.getFormField().getId().compareTo(rule.getSubFormId()) == 0) {
                            List<FormDataOption> formDataOptions = formDataDetail.getDataOptions();
                            if (i < formDataOptions.size())
                                formDataDetail.setDataOptions(Arrays.asList(formDataOptions.get(i)));
                        }
                    }
                    // Replacing the value of an existing key is not a structural change to the
                    // LinkedHashMap, so the key iterator stays valid.
                    loopMap.put(key, newList);
                }
                mapList.add(loopMap);
            }
        }
        return mapList;
    }

    private String loadJSON(String url) {
        StringBuilder json = new StringBuilder();
        try {
            URL oracle = new URL(url);
            URLConnection yc = oracle.openConnection();
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(yc.getInputStream(), "UTF-8"));
            String inputLine = null;
            while ((inputLine = in.readLine()) != null) {
                json.append(inputLine);
            }
            in.close();
        } catch (MalformedURLException e) {
            logger.error(e.getMessage());
        } catch (IOException e) {
            logger.error(e.getMessage());
        }
        return json.toString();
    }
}
