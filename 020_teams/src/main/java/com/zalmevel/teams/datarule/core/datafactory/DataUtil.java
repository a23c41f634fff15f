/*
 * Turns configured target fields and submitted form data into values for building a target record.
 * transFixFieldToMap indexes the field configs by key. Callers then pass that map to the list form
 * of buildTargetData, which looks up a field's config and its source details under the same name
 * and returns BuildData entries titled with the field's title. The single-string buildTargetData
 * converts one raw value straight into a String, JSON structure, Boolean or enum text. Both switch
 * on the field's build data type, so that type decides the shape of the result in each.
 */
package com.zalmevel.teams.datarule.core.datafactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.targets.BuildData;
import com.zalmevel.teams.datarule.core.datafactory.targets.TargetCommonUtil;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.utils.StringUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据工厂代码重构，独立出构建数据的算法。
 */
public class DataUtil {

    protected static final Logger logger = LoggerFactory.getLogger(DataUtil.class);

    /**
     * 格式化集合
     *
     * @param fixFieldList
     * @return
     */
    public static Map<String, FixField> transFixFieldToMap(List<FixField> fixFieldList) {
        // Keys each config by FixField.getKey(), so when two fields share a key the later one in
        // the list wins. An empty list gives an empty map, and a null list throws a
        // NullPointerException.
        Map<String, FixField> fixFieldMap = new HashMap<String, FixField>();
        for (FixField fixField : fixFieldList) {
            fixFieldMap.put(fixField.getKey(), fixField);
        }
        return fixFieldMap;
    }


    /**
     * 创建源数据根据目标字段
     *
     * @param value
     * @param fixField
     * @return
     */
    public static Object buildTargetData(String value, FixField fixField) {

        // Every exception inside the switch is swallowed, so any failure, such as a null value
        // reaching split or equals, returns null rather than throwing. Types with no case here,
        // including LISTLONG and DATEDATA, also return null.
        Object resultData = null;

        try {
            switch (fixField.getBuildDataType()) {
                case NUMBERDATA:
                    resultData = value;
                    break;
                case TEXTDATA:
                    resultData = value;
                    break;
                case LISTDATA:
                    // Each comma-separated piece becomes an object holding it under "id": for the
                    // value "3,7" the result is [{"id":"3"},{"id":"7"}].
                    JSONArray jsonArray = new JSONArray();
                    String[] idArray = value.split(",");
                    if (idArray.length > 0) {
                        for (int i = 0; i < idArray.length; i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", idArray[i]);
                            jsonArray.add(jsonObject);
                        }
                    }
                    resultData = jsonArray;
                    break;
                case EMUMDATA:
                    String emumtypes = fixField.getEmumTypes();
                    // The lookup runs only when the enum text is not blank after trimming; with
                    // no matching entry the result stays null.
                    if (emumtypes != null && !emumtypes.trim().equals("") && StringUtils.isNumeric(value)) {
                        // The enum text is parsed as a JSON array of EmumType. The first entry
                        // whose number equals the value, parsed as a long, supplies the text, and
                        // the loop stops there.
                        List<EmumType> emumTypes = JSON.parseArray(emumtypes, EmumType.class);
                        Long emumLong = Long.parseLong(value);
                        for (EmumType emumType : emumTypes) {
                            Long emumValue = (Long) emumType.getEmumNumber();
                            if (emumValue.equals(emumLong)) {
                                resultData = emumType.getEmumValue();
                                break;
                            }
                        }
                    }
                    break;
                case BOOLDATA:
                    BuildData buildDataBool = null;
                    // Only the exact string "1" gives true, and any other text, including "true",
                    // gives false. A null value ends in the swallowed exception and returns null.
                    if (value.equals("1")) {
                        resultData = true;
                    } else {
                        resultData = false;
                    }
                    break;
                case LISTONE:
                case LIST2LONG:
                    // Keeps only the first comma-separated piece, so "5,9" yields "5". A value
                    // that StringUtils reports as empty leaves the result null.
                    if (StringUtils.isNotEmpty(value)) {
                        String[] valueArray = value.split(",");
                        if (valueArray.length > 0) {
                            resultData = valueArray[0];
                        }
                    }
                    break;
                case LIST2MAP:
                    // Unlike LISTDATA, the whole value is wrapped without splitting, so "3,7"
                    // becomes {"id":"3,7"}.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", value);
                    resultData = jsonObject;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
        return resultData;
    }


    /**
     * 构建目标数据
     *
     * @param fieldName       构建字段（xml中的配置）
     * @param dataRuleDetails 对比规则
     * @param sourceDataMap   源数据
     * @param fixFieldMap     目标字段List
     * @return buildData 构建数据
     */
    public static List<BuildData> buildTargetData(String fieldName, List<DataRuleDetail> dataRuleDetails,
                                                  Map<String, List<FormDataDetail>> sourceDataMap,
                                                  Map<String, FixField> fixFieldMap) throws Exception {
        // The field config must be present in fixFieldMap. A missing config throws a
        // NullPointerException out of the method, because only NumberFormatException and
        // ParseException are caught. Those two are logged, and the entries added before the
        // failure are returned, so the list can be empty or partial. Most cases add at most one
        // entry, while LISTDATA, EMUMDATA and LISTLONG can add several.
        FixField fixField = fixFieldMap.get(fieldName);
        List<FormDataDetail> formDataDetailList = sourceDataMap.get(fieldName);
        List<BuildData> data = new ArrayList<BuildData>();
        try {
            switch (fixField.getBuildDataType()) {
                case NUMBERDATA:
                    String numberContent = TargetCommonUtil.getDetailValue(formDataDetailList, dataRuleDetails, fieldName);
                    BuildData buildNumberData = new BuildData(fixField.getTitle(), numberContent);
                    data.add(buildNumberData);
                    break;
                case TEXTDATA:
                    String content = TargetCommonUtil.getDetailContent(formDataDetailList, dataRuleDetails, fieldName);
                    BuildData buildDataText = new BuildData(fixField.getTitle(), content);
                    data.add(buildDataText);
                    break;
                case LISTDATA:
                    // Each non-empty piece of the comma-joined detail values becomes its own
                    // entry, paired with the field's option id parsed as a long, so "4,,9" gives
                    // two entries. A non-numeric option id fails on the first piece, and the list
                    // comes back empty.
                    String contentArray[] = TargetCommonUtil.getDetailsValue(formDataDetailList).split(",");
                    for (String str : contentArray) {
                        if (str != null && str.length() > 0) {
                            BuildData buildODataListData = new BuildData(fixField.getTitle(),
                                    Long.valueOf(Long.parseLong(fixField.getOptionId())), str);
                            data.add(buildODataListData);
                        }
                    }
                    break;

                case EMUMDATA:
                    String emumContent = TargetCommonUtil.getDetailValue(formDataDetailList, dataRuleDetails, fieldName);
                    String emumtypes = fixField.getEmumTypes();
                    // As in the single-value overload, matching happens only when the enum text is
                    // not blank, and every matching entry is added, not just the first.
                    if (emumtypes != null && !emumtypes.trim().equals("") && StringUtils.isNumeric(emumContent)) {
                        List<EmumType> emumTypes = JSON.parseArray(emumtypes, EmumType.class);
                        Long emumLong = Long.parseLong(emumContent);
                        for (EmumType emumType : emumTypes) {
                            Long emumValue = (Long) emumType.getEmumNumber();
                            if (emumValue.equals(emumLong)) {
                                BuildData buildDataEmum = new BuildData(fixField.getTitle(), emumType.getEmumValue());
                                data.add(buildDataEmum);
                            }
                        }
                    }
                    break;

                case BOOLDATA:
                    String booValue = TargetCommonUtil.getDetailValue(formDataDetailList, dataRuleDetails, fieldName);
                    BuildData buildDataBool = null;
                    // Unlike the single-value overload, a null detail value is checked here and
                    // gives false instead of an exception. True comes only from "1".
                    if (booValue != null && booValue.equals("1")) {
                        buildDataBool = new BuildData(fixField.getTitle(), true);
                    } else {
                        buildDataBool = new BuildData(fixField.getTitle(), false);
                    }
                    data.add(buildDataBool);
                    break;

                case LISTONE:

                    // Something is added only when the first detail has at least one option and
                    // the field has a non-empty match setting; otherwise the list stays empty.
                    if (formDataDetailList != null && formDataDetailList.size() > 0) {// 如果存在下拉框。
                        if (formDataDetailList.get(0).getDataOptions() != null && formDataDetailList.get(0).getDataOptions().size() > 0) {
                            FormDataOption dataOption = formDataDetailList.get(0).getDataOptions().get(0);
                            JSONObject jsonObject = new JSONObject();
                            String matchs = fixField.getMatchs();
                            if (matchs != null && !matchs.equalsIgnoreCase("")) {
                                // The match setting is a JSON array, and only its first element is
                                // read. "Employee", in any letter case, builds a SimpleEmployee
                                // from the first option's id and content. A non-numeric option id
                                // raises a NumberFormatException, which is logged.
                                JSONArray matchJsonArray = JSON.parseArray(matchs);
                                String matchJson = matchJsonArray.getString(0);
                                if (matchJson.equalsIgnoreCase("Employee")) {
                                    SimpleEmployee employee = new SimpleEmployee();
                                    employee.setId(Long.parseLong(dataOption.getOptionId()));
                                    employee.setUsername(dataOption.getContent());
                                    BuildData buildODataListOneEmp = new BuildData(fixField.getTitle(), employee);
                                    data.add(buildODataListOneEmp);
                                } else {
                                    // Any other match takes the first comma-separated piece of the
                                    // joined detail values and pairs it with the field's option
                                    // id, as LISTDATA does. An empty first piece adds nothing.
                                    String onecontentArray[] = TargetCommonUtil.getDetailsValue(formDataDetailList).split(",");
                                    String oneStr = onecontentArray[0];
                                    if (oneStr != null && oneStr.length() > 0) {
                                        BuildData buildODataListData = new BuildData(fixField.getTitle(),
                                                Long.valueOf(Long.parseLong(fixField.getOptionId())), oneStr);
                                        data.add(buildODataListData);
                                    }
                                }
                            }
                        }
                    }

                    break;

                case LIST2LONG:
                    if (formDataDetailList != null && formDataDetailList.size() > 0) {// 如果存在下拉框。
                        if (formDataDetailList.get(0).getDataOptions() != null && formDataDetailList.get(0).getDataOptions().size() > 0) {
                            // Uses only the first option of the first detail and stores its id as
                            // a string.
                            FormDataOption toLongdataOption = formDataDetailList.get(0).getDataOptions().get(0);
                            BuildData buildToLongData = new BuildData(fixField.getTitle(),toLongdataOption.getOptionId()+"");
                            data.add(buildToLongData);
                        }
                    }
                    break;

                case LISTLONG:
                    if (formDataDetailList != null && formDataDetailList.size() > 0) {// 如果存在下拉框。
                        // Adds one entry per option across every detail, in list order, each
                        // holding the option id as a string.
                        if (formDataDetailList.get(0).getDataOptions() != null) {
                            for (FormDataDetail formDataDetail : formDataDetailList) {
                                List<FormDataOption> formDataOptions = formDataDetail.getDataOptions();
                                for (FormDataOption formDataOption : formDataOptions) {
                                    BuildData buildListLongData = new BuildData(fixField.getTitle(), formDataOption.getOptionId()+"");
                                    data.add(buildListLongData);
                                }
                            }
                        }
                    }
                    break;
                case DATEDATA:
                    String sdate = TargetCommonUtil.getDetailContent(formDataDetailList, dataRuleDetails, fieldName);
                    BuildData buildDataDate = null;
                    if(StringUtils.isNotEmpty(sdate)){
                        // The format is chosen by the length of the text. 16 characters parse as
                        // yyyy-MM-dd HH:mm, 10 as yyyy-MM-dd, 28 with the pattern in the else
                        // branch, and any other length as yyyy-MM. Text that does not fit its
                        // pattern throws a ParseException, which is logged, so no entry is added;
                        // empty text adds nothing either.
                        if(sdate.length() !=28){
                            Calendar startDate = null;
                            if(sdate.length() ==16){
                                startDate =  DateUtils.toCalendar(DateUtils.parseDate(sdate,new String[]{"yyyy-MM-dd HH:mm"}));
                            }else if(sdate.length() ==10){
                                startDate = DateUtils.toCalendar(DateUtils.parseDate(sdate,new String[]{"yyyy-MM-dd"}));
                            }else{
                                startDate = DateUtils.toCalendar(DateUtils.parseDate(sdate,new String[]{"yyyy-MM"}));
                            }
                            if(startDate.get(Calendar.DAY_OF_MONTH) == 0){
                                startDate.set(Calendar.DAY_OF_MONTH,1);
                            }
                            buildDataDate = new BuildData(fixField.getTitle(),startDate.getTime());
                        }else{
                            // The UK locale makes the day and month names parse as English,
                            // whatever the default locale is.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.UK);
                            buildDataDate = new BuildData(fixField.getTitle(),simpleDateFormat.parse(sdate));
                        }
                        data.add(buildDataDate);
                    }
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            logger.error("err", e);
        } catch (ParseException e) {
            logger.error("err", e);
        }

        return data;
    }
}
