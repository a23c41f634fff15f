/*
 * Helpers that prepare source data and merge values when a data rule copies fields from source
 * records into a target. Source records arrive as SourceMapData maps from field id to detail
 * lists. transFormDataToMap and mergeFormDataDetails flatten them, while transMapMatchTarget
 * re-keys them by each rule detail's target field and then adds fixed-value entries.
 * getMergeDetails combines several details for one field into a single detail, summing numbers,
 * de-duplicating options or joining text according to the component type. The remaining methods
 * copy the current user, check that source records exist and instantiate form components by key.
 */
package com.zalmevel.teams.datarule.utils;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.editable.DataSource;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataRuleUtil {

    /**
     * 特殊转换的关联类控件，合并时按选项去重
     */
    static List<String> linkDataSourceList = Arrays.asList(ComponentType.Department.toString(),ComponentType.Employee.toString(),ComponentType.Mainline.toString(),ComponentType.Task.toString(),
            ComponentType.Document.toString(),ComponentType.Workflow.toString(), ComponentType.AgendaComponent.toString(),ComponentType.FormComponent.toString(),
            ComponentType.CustomerComponent.toString(),ComponentType.ClueComponent.toString(),ComponentType.OrderComponent.toString(),ComponentType.ContractComponent.toString(),
            ComponentType.ContactComponent.toString(),ComponentType.ChanceComponent.toString(),ComponentType.ProductionComponent.toString(),ComponentType.ActivityComponent.toString(),
            ComponentType.WorkreportComponent.toString(),ComponentType.CompetitorComponent.toString(),ComponentType.KpiFlowComponent.toString(),ComponentType.TreeSelect.toString(),
            ComponentType.QuoteComponent.toString(),ComponentType.PaaS.toString(),ComponentType.AttendComponent.toString());

    protected static final Logger logger = LoggerFactory.getLogger(DataRuleUtil.class);

    /**
     * 构建当前用户
     * @param  se
     * @return 新的用户
     */
    public static SimpleEmployee getCurrentUser(SimpleEmployee se) {
        if(se != null){
            // Only the listed fields are copied into a fresh SimpleEmployee, so any other field of
            // the input stays at its default in the copy; a null input gives null.
            SimpleEmployee simple=new SimpleEmployee();
            simple.setId(se.getId());
            simple.setUserId(se.getUserId());
            simple.setAdmin(se.isAdmin());
            simple.setUsername(se.getUsername());
            simple.setPinyin(se.getPinyin());
            simple.setImUid(se.getImUid());
            simple.setImCid(se.getImCid());
            simple.setTenantKey(se.getTenantKey());
            simple.setDepartment(se.getDepartment());
            return simple;
        }else{
            return null;
        }
    }

    /** 表单数据转Map集合  key控件id    value：控件信息  */
    public static Map<String , List<FormDataDetail>> transFormDataToMap(List<SourceMapData> sourceMapDataList){
        Map<String , List<FormDataDetail>> listMap = new HashMap<>();
        //同一个数据遍历
        for (SourceMapData sourceMapData : sourceMapDataList) {
            // Keys are the map's field ids turned into strings. When several records hold the same
            // field id, the record later in the list wins.
            sourceMapData.getMap().forEach((key, value) -> {
                listMap.put(key.toString(),value);
            });
        }
        return listMap;
    }
    /** 表单数据转Map集合  key控件id    value：控件信息  */
    public static Map<String , List<FormDataDetail>> transMapMatchTarget(List<SourceMapData> sourceMapDataList,Map<String , List<FormDataDetail>> sourceFixMap, List<DataRuleDetail> dataRuleDetails){
        Map<String , List<FormDataDetail>> listMap = new HashMap<>();
        //同一个数据遍历
        for (SourceMapData sourceMapData : sourceMapDataList) {
            // Each source entry is stored under the target field of every rule detail whose source
            // field matches its key case-insensitively, so one source field can feed several
            // targets. A later record overwrites an earlier one for the same target.
            sourceMapData.getMap().forEach((key, value) -> {
                for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
                    if(dataRuleDetail.getSourceField() != null && dataRuleDetail.getSourceField().equalsIgnoreCase(key.toString())){
                        listMap.put(dataRuleDetail.getTargetField(),value);
                    }
                }
            });
        }
        //不需要转换的，固定值的、系统字段的添加进集合
        for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
            // This pass runs after the form-data pass, so a fixed or system value overrides a form
            // value already mapped to the same target field. The lookup here is case-sensitive,
            // unlike the match above.
            if(sourceFixMap.containsKey(dataRuleDetail.getSourceField())){
                listMap.put(dataRuleDetail.getTargetField(),sourceFixMap.get(dataRuleDetail.getSourceField()));
            }
        }
        return listMap;
    }


    /**
     * 合并formData
     * @param formDatas
     * @return
     */
    public static FormData mergeForms(List<FormData> formDatas){
        List<FormDataDetail> formDataDetailList = new ArrayList<>();
        FormData formData = null;
        // The first form is returned itself, not a copy, and the details of every later form are
        // appended to its detail list, so the caller's first FormData is changed. A null or empty
        // list returns null.
        if(formDatas!=null && formDatas.size()>0){
            for (FormData loopFormData : formDatas) {
                if(formData == null){
                    formData = loopFormData;
                }else{
                    formData.getDataDetails().addAll(loopFormData.getDataDetails());
                }
            }

        }

        return formData;
    }

    public static  List<FormDataDetail> mergeFormDataDetails(List<SourceMapData> sourceMapDataList){
        List<FormDataDetail> formDataDetailList = new ArrayList<>();
        for (SourceMapData sourceMapData : sourceMapDataList) {
            Map<Long, List<FormDataDetail>> dataMap = sourceMapData.getMap();
            // All detail lists of all records are concatenated in map iteration order, with no
            // de-duplication.
            dataMap.forEach((key , value)->{
                formDataDetailList.addAll(value);
            });
        }
        return formDataDetailList;
    }


    /**
     * 判断原表单是否有数据
     * @param rule 对应规则
     * @param sourceFormDataList 源表单数据
     * @param dataDetails 表单中对应的字段
     * @return
     */
    public static boolean checkParam(DataRule rule, List<SourceMapData> sourceFormDataList, List<FormDataDetail> dataDetails, SimpleEmployee employee, ModuleData sourceObj){
        boolean result =true;
        for (SourceMapData sourceMapData : sourceFormDataList) {
            // Task and mainline sources skip the check, so they pass even with null records. For
            // other modules, the first record that is null or lacks a form data id makes the
            // result false. An empty list returns true.
            if(!sourceObj.getDataModule().equalsIgnoreCase(EntityType.task.toString()) && !sourceObj.getDataModule().equalsIgnoreCase(EntityType.mainline.toString())) {
                if (sourceMapData == null || sourceMapData.getFormDataId() == null) {
                    logger.info(rule.getId() + ":表单数据未找到");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 合并显示
     * @param ruleDetail
     * @param dataDetails
     * @return
     */
    public static FormDataDetail getMergeDetails(DataRuleDetail ruleDetail, List<FormDataDetail> dataDetails) {
        // dataDetails must hold at least one detail, and the merged values are written onto a
        // clone of the first one. Component types not matched below return that clone with its
        // content unchanged.
        FormDataDetail dataDetail = dataDetails.get(0).clone();//考虑复制的内容
        //合并显示所有内容，或合并不同相同内容
        if(ruleDetail.getShowMerge() || ruleDetail.getMerge()){
            //合并显示
            String componentKey = dataDetail.getFormField().getComponentKey();
            //数字、合并相加
            if(ComponentType.Money.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.NumberComponent.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.Monitor.toString().equalsIgnoreCase(componentKey)
            ) {
                // Money, number and monitor fields are summed. The sum is rounded half-up to two
                // places and stored as text with exactly two decimals, so a single value of 5
                // becomes "5.00".
                Double value = 0.0;
                for (FormDataDetail detail : dataDetails) {
                    // Content must parse as a number; blank content is skipped and text throws.
                    // Example: 1.005 and 2 sum to 3.005, stored as "3.01" after half-up rounding
                    // of the binary double.
                    if (detail.getContent() == null || detail.getContent().trim().isEmpty()) continue;
                    value+=Double.parseDouble(detail.getContent());
                }
                //保留两位小数
                BigDecimal b = new BigDecimal(value);
                int pointSize = 2;
                value = b.setScale(pointSize, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataDetail.setContent(String.format("%."+pointSize+"f", value));
            }
            //多选、多关联，筛选相同的内容
            else if(ComponentType.CheckBox.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.ImageCheckBox.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.DataSource.toString().equalsIgnoreCase(componentKey) || linkDataSourceList.contains(componentKey)
            ) {
                List<FormDataOption> formDataOptions = new ArrayList<>();
                // Options are de-duplicated by option id parsed as a long, keeping the first
                // occurrence in input order, so details with ids 1,2 and 2,3 give options 1,2,3.
                // Options with a null id are dropped, and a non-numeric id throws.
                List<Long> optionIdList = new ArrayList<>();
                for(FormDataDetail detail : dataDetails){
                    if (detail.getDataOptions() == null) continue;
                    for (FormDataOption formDataOption : detail.getDataOptions()) {
                        //这个optionnid  不为空 且没有添加进系统  就加
                        if(formDataOption.getOptionId() != null && !optionIdList.contains(Long.parseLong(formDataOption.getOptionId()))){
                            optionIdList.add(Long.parseLong(formDataOption.getOptionId()));
                            formDataOptions.add(formDataOption);
                        }
                    }
                }
                //把合并后的options放入
                dataDetail.setDataOptions(formDataOptions);
            }else if(ComponentType.TextArea.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.Text.toString().equalsIgnoreCase(componentKey)
            ) {
                //内容，添加","
                String content="";
                // Each detail contributes its rich content when that is non-blank, otherwise its
                // plain content, followed by a comma; for "a" and "b" this builds "a,b," before
                // trimming.
                for(FormDataDetail formDataDetail : dataDetails){
                    if(formDataDetail.getRichContent() !=null && !formDataDetail.getRichContent().trim().equals("")){
                        content += formDataDetail.getRichContent()+",";
                    }else{
                        content += formDataDetail.getContent()+",";
                    }
                }
                // Only the last comma is removed, turning "a,b," into "a,b".
                int last =content.lastIndexOf(",");
                content = content.substring(0,last>=0?last:content.length());
                dataDetail.setContent(content);
                // The joined text is written to the content, the rich content and the data text,
                // creating a FormDataText when the clone has none, so all three agree.
                dataDetail.setRichContent(content);
                //设置结果文本域信息
                if(dataDetail.getDataText() !=null){
                    dataDetail.getDataText().setContent(content);
                }else{
                    FormDataText formDataText=new FormDataText();
                    formDataText.setContent(content);
                    dataDetail.setDataText(formDataText);
                }
            }
        }
        return dataDetail;
    }

    /** 构建组件  */
    public static List<Object> bulidComponents(List<String> componentKeys){
        List<Object> list=new ArrayList<>();
        if(componentKeys != null && componentKeys.size() > 0){
            for (String componentKey : componentKeys) {
                try {
                    // Each key is instantiated through its registered component class with the
                    // no-argument constructor. A key that fails for any reason is skipped
                    // silently, so the list can be shorter than the input and positions need not
                    // line up with the keys.
                    list.add(ComponentConfig.getComponentClass(componentKey).newInstance());
                } catch (Exception e) {
                }
            }
        }
        return list;
    }


    /** 构建组件  */
    public static List<Object> bulidComponents(List<String> componentKeys, String sourceModule){
        List<Object> list=new ArrayList<>();
        if(componentKeys != null && componentKeys.size() > 0){
            for (String componentKey : componentKeys) {
                try {
                    // Only a DataSource key, matched case-insensitively, is built with the source
                    // module and a true flag. Every other key is instantiated as in the overload
                    // above, with failures skipped the same way.
                    if(componentKey.equalsIgnoreCase("DataSource")) {
                        DataSource dataSource = new DataSource(sourceModule, true);
                        list.add(dataSource);
                    }else{
                        list.add(ComponentConfig.getComponentClass(componentKey).newInstance());
                    }
                } catch (Exception e) {
                }
            }
        }
        return list;
    }
}
