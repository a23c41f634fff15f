/*
 * Static validators that check a field's value against its configuration and throw
 * DataRuleRunTimeException on failure, returning normally when the value passes. valiNullLog,
 * checkUpdateValue and check read the JSON array in FixField.getValiType. mustHaveCheck instead
 * uses isMust and the field's DataType, handing each entry to checkValue. The only shared state is
 * the static logger. A null or empty valiType string makes the three JSON-driven methods accept
 * every value.
 */
package com.zalmevel.teams.datarule.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.module.BuildType;
import com.zalmevel.teams.datarule.core.config.module.ValiType;
import com.zalmevel.teams.datarule.core.config.rule.DataType;
import com.zalmevel.teams.datarule.core.datafactory.targets.BuildData;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.run.RunResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidateFieldUtil {

    protected static final Logger logger = LoggerFactory.getLogger(ValidateFieldUtil.class);


    /**
     * 验证不能为空
     * @param fixField
     * @param value
     */
    public static void valiNullLog(FixField fixField, Object value) {
        // Whitespace-only config counts as absent. Only array entries that carry a supportNullLog
        // key take part.
        if (fixField != null && fixField.getValiType() != null && !fixField.getValiType().trim().equals("")) {
            String confString = fixField.getValiType();
            logger.info("固定字段校验JSON：" + confString);
            JSONArray jsonArray = JSONArray.parseArray(confString);

            // Entries are checked in order, and any entry with supportNullLog false throws for an
            // empty value. A true entry never cancels a false one elsewhere in the array.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.containsKey("supportNullLog")) {
                    boolean supportNullLog = jsonObject.getBoolean("supportNullLog");
                    // An empty string or null fails only when supportNullLog is false.
                    if (value instanceof String && StringUtils.isEmpty(value + "")) {
                        if (!supportNullLog)
                            throw new DataRuleRunTimeException(fixField.getTitle() + "数据不能为空");
                    } else if (value == null && !supportNullLog) {
                        throw new DataRuleRunTimeException(fixField.getTitle() + "数据不能为空");
                    }
                }
            }
        }
    }

    /**
     * 验证 创建线索所输入的性别数值话是否正确
     *
     * @param sexData
     */
    public static void validSexField(String sexData) {
        RunResult.TOSUCCESS();
        // Accepts only these exact, case-sensitive keys. The mapped code is looked up only to test
        // membership, so "male" and "1" pass while "Male" and " 1" fail. Null fails too, because
        // the map holds no null key.
        Map<String, Integer> sexMap = new HashMap<>();
        sexMap.put("1", 1);
        sexMap.put("2", 2);
        sexMap.put("3", 3);
        sexMap.put("男", 1);
        sexMap.put("女", 2);
        sexMap.put("未知", 3);

        sexMap.put("male", 1);
        sexMap.put("female", 2);
        sexMap.put("man", 1);
        sexMap.put("woman", 2);
        sexMap.put("unknow", 3);

        Integer sexCode = sexMap.get(sexData);
        if (null == sexCode) {
            throw new DataRuleRunTimeException("创建线索性别数据不正确");
        }
    }


    /**
     * 控件必填的校验
     */
    public static void mustHaveCheck(List<FormDataDetail> sourceValues, FixField fixField) {
        // Only required fields with a DataType are checked. Any other field returns at once
        // without looking at sourceValues.
        if (fixField != null && fixField.getDataType() != null && fixField.isMust()) {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append(fixField.getTitle()).append("字段为必填");


            // A required field with no entries fails outright. Otherwise every entry must pass
            // checkValue, so one bad entry among three still throws.
            if (sourceValues == null || sourceValues.size() == 0) {
                throw new DataRuleRunTimeException(errorMsg.toString());
            }

            for (FormDataDetail formDataDetail : sourceValues) {
                boolean checkResult = true;
                checkResult = checkValue(formDataDetail, fixField.getDataType());
                if (!checkResult) {
                    throw new DataRuleRunTimeException(errorMsg.toString());
                }
            }
        }
    }


    /**
     * An OPTION entry needs at least one option, and only the first option is inspected for an id.
     * TEXT and DATE need non-blank content. Any other DataType passes as long as the entry is
     * non-null.
     */
    private static boolean checkValue(FormDataDetail formDataDetail, DataType dataType) {
        if (formDataDetail == null)
            return false;
        if (dataType == DataType.OPTION) {
            if (formDataDetail.getDataOptions() == null || formDataDetail.getDataOptions().size() == 0)
                return false;
            if (formDataDetail.getDataOptions().get(0).getOptionId() == null)
                return false;
        } else if (DataType.TEXT == dataType || DataType.DATE == dataType) {
            if (formDataDetail.getContent() == null || formDataDetail.getContent().trim().equals(""))
                return false;
        }
        return true;

    }

    /**
     * Applies each ValiType rule from the field config to one value. Because of the else-if, a
     * rule with notEmpty set is tested only for emptiness, and its maxLength is not checked.
     */
    public static void checkUpdateValue(Object value, FixField fixField) {
        new RunResult();
        String valiTypeString = fixField.getValiType();
        if (valiTypeString != null && !valiTypeString.equals("")) {
            JSONArray jsonArray = JSONArray.parseArray(valiTypeString);
            List<ValiType> valiTypeList = jsonArray.toJavaList(ValiType.class);
            for (ValiType valiType : valiTypeList) {
                if (valiType.isNotEmpty()) {
                    // Only null or an exact empty string fails. Whitespace such as " " passes.
                    if ((value == null) || (value == null || value.toString().equalsIgnoreCase("")))
                        throw new DataRuleRunTimeException(fixField.getTitle() + "不能为空");
                } else if (valiType.getMaxLength() > 0){
                    int maxStrLength = valiType.getMaxLength();
                    // Measures the raw toString length without trimming, so "ab " with a maxLength
                    // of 2 fails.
                    if(value != null && value.toString().length() > maxStrLength)
                        throw new DataRuleRunTimeException("最大长度不能超过：" + maxStrLength + "个字符");
                }
            }
        }
    }


    /**
     * Uses the same rule loop as checkUpdateValue, applied to a list of BuildData. Each exception
     * message is the RunResult failure serialized to JSON.
     */
    public static void check(List<BuildData> buildDataList, FixField fixField){
        new RunResult();
        String valiTypeString = fixField.getValiType();
        if (valiTypeString != null && !valiTypeString.equals("")){
            JSONArray jsonArray = JSONArray.parseArray(valiTypeString);
            List<ValiType> valiTypeList = jsonArray.toJavaList(ValiType.class);
            //todo 根据不同的类型进行扩展校验
            for (ValiType valiType : valiTypeList) {
                //制空校验
                if(valiType.isNotEmpty()){
                    // Under notEmpty, a null list or any null element fails. Content blankness is
                    // checked only for TEXTDATA fields, and only after the null-element pass, so
                    // getContent is never called on a null element.
                    if(buildDataList == null){
                        throw new DataRuleRunTimeException(JSON.toJSONString(RunResult.TOFAILURE("对象不能为空")));
                    }

                    buildDataList.forEach(value -> {
                        if(value == null){
                            throw new DataRuleRunTimeException(JSON.toJSONString(RunResult.TOFAILURE("对象不能为空")));
                        }
                    });

                    //属性值为空校验
                    if(fixField.getBuildDataType() == BuildType.TEXTDATA){
                        buildDataList.forEach(value -> {
                            if(value.getContent().trim().equals("")){
                                throw new DataRuleRunTimeException(JSON.toJSONString(RunResult.TOFAILURE("字符串不能为空")));
                            }
                        });
                    }
                }else if(valiType.getMaxLength() > 0){
                    //判断最大长度
                    int maxStrLength = valiType.getMaxLength();
                    // With a maxLength rule and no notEmpty rule, a null list passes.
                    if (buildDataList == null)
                        continue;
                    buildDataList.forEach(value -> {
                        // Content is trimmed before it is measured, unlike checkUpdateValue, so
                        // "ab " with a maxLength of 2 passes. Null elements and null content are
                        // skipped.
                        if(value != null && value.getContent() != null && value.getContent().trim().length() > maxStrLength){
                            throw new DataRuleRunTimeException(JSON.toJSONString(RunResult.TOFAILURE("最大长度不能超过："+maxStrLength+"个字符")));
                        }
                    });

                }
            }
        }
    }


}
