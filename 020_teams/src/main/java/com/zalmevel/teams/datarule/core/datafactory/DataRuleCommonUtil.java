/*
 * Turns a form's detail rows into rule values. getDetailValue and getDetailsValue produce a
 * comma-joined machine value, such as summed numbers or option ids. getDetailContent and
 * getDetailsContent produce comma-joined display text, and the two getMergeDetails overloads fold
 * many rows into one cloned row. The DataRuleDetail-based methods pick the rule whose target field
 * matches, then use only the first row or all rows depending on the rule's merge flags. Merging
 * branches on the component key: numeric keys are summed and rounded, option keys are
 * de-duplicated by id, and text keys are concatenated.
 */
package com.zalmevel.teams.datarule.core.datafactory;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataRuleCommonUtil {
    protected final static Logger logger = LoggerFactory.getLogger(DataRuleCommonUtil.class);
    
    /**
     * Component types whose rows carry options; the first getMergeDetails merges them like check
     * boxes. Membership is tested with contains, which is case-sensitive, unlike the
     * equalsIgnoreCase checks used elsewhere. Arrays.asList makes the list fixed-size.
     */
    static List<String> linkDataSourceList = Arrays.asList(ComponentType.Department.toString(),
            ComponentType.Employee.toString(), ComponentType.Mainline.toString(),
            ComponentType.Task.toString(),ComponentType.Document.toString(),ComponentType.Workflow.toString(),

            ComponentType.AgendaComponent.toString(),ComponentType.FormComponent.toString(),
            ComponentType.CustomerComponent.toString(),
            ComponentType.ClueComponent.toString(),ComponentType.OrderComponent.toString(),
            ComponentType.ContractComponent.toString(),ComponentType.ContactComponent.toString(),
            ComponentType.ChanceComponent.toString(),ComponentType.ProductionComponent.toString(),
            ComponentType.ActivityComponent.toString(),ComponentType.WorkreportComponent.toString(),
            ComponentType.CompetitorComponent.toString(), ComponentType.KpiFlowComponent.toString(),
            ComponentType.TreeSelect.toString(),ComponentType.QuoteComponent.toString(),
             ComponentType.PaaS.toString(),ComponentType.AttendComponent.toString()
            );
    
    /***
     * 获取明细值（合并、非合并）
     * @param dataDetails 主表当前的明细列表
     * @param dataRuleDetails 明细规则（明细映射）
     */
    public static String getDetailValue(List<FormDataDetail> dataDetails,List<DataRuleDetail> dataRuleDetails, String targetId){
        // Every rule whose target field matches targetId case-insensitively recomputes result,
        // with no break, so the last match wins; targetField must be non-null. If no rule matches,
        // or rows are empty in the non-merge case, the result stays empty.
        String result = "";
        for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
            if (dataRuleDetail.getTargetField().equalsIgnoreCase(targetId)) {
                if (!dataRuleDetail.getShowMerge()&&!dataRuleDetail.getMerge()){//不合并明细时
                    // Only the first row is passed, wrapped in a one-element list; dataDetails
                    // must be non-null here because size() is called on it.
                    if (dataDetails.size()>0){
                        FormDataDetail formDataDetail = dataDetails.get(0);
                        result = getDetailsValue(Arrays.asList(formDataDetail));
                    }
                }else {//合并明细时
                    result = getDetailsValue(dataDetails);
                }
            }
        }
        return  result;
    }

    /***
     * 查询值
     */
    public static String getDetailsValue(List<FormDataDetail> dataDetails) {
        // Example: Money rows "1" and "2" give dValue 3.0 and the result "3.0"; a text row "a" and
        // a row with options 7 and 9 give "a,7,9". Null rows and empty contents add nothing.
        String values = "";
        Double dValue = null;
        if (dataDetails != null&&dataDetails.size()>0){
            for (FormDataDetail dataDetail : dataDetails) {
                String content = "";
                if (dataDetail != null) {

                    // 处理金额、数字组件、监控器组件--数值
                    String componentKey = "" ;
                    if(dataDetail.getFormField() !=  null ){
                        componentKey = dataDetail.getFormField().getComponentKey() ;
                    }

                    // Keys match case-insensitively; the key stays empty when the row has no form
                    // field, which sends the row to the text branch.
                    if (ComponentType.Money.toString().equalsIgnoreCase(componentKey)
                            || ComponentType.NumberComponent.toString().equalsIgnoreCase(componentKey)
                            || ComponentType.Monitor.toString().equalsIgnoreCase(componentKey)) {

                        if (dValue == null) dValue = 0d;// 首次计算时初始化

                        String number = dataDetail.getContent() ;
                        // Non-numeric content throws here, because parseDouble accepts no such
                        // input; null or blank content counts as 0.
                        Double dNumber = (number == null || number.trim().isEmpty()) ? 0d : Double.parseDouble(number);

                        dValue += dNumber;
                    } else {// 文本
                        content = dataDetail.getContent() == null ? "" : dataDetail.getContent();

                        FormDataText formDataText = dataDetail.getDataText();
                        if (formDataText != null) {
                            // A text object overrides the raw content even when the text object's
                            // content is null; a null content then counts as empty.
                            content = formDataText.getContent() == null ? "" : formDataText.getContent();
                        }

                        // Non-empty options replace any text gathered above with their ids joined
                        // by commas, e.g. ids 7 and 9 give "7,9".
                        List<FormDataOption> optDetails = dataDetail.getDataOptions();
                        if (optDetails != null && optDetails.size() > 0) {

                            String optionIds = "";
                            for (FormDataOption formDataOption : optDetails) {
                                optionIds += formDataOption.getOptionId() + ",";
                            }
                            if (optionIds != null && optionIds.length() > 0) {
                                optionIds = optionIds.substring(0, optionIds.length() - 1);
                            }
                            content = optionIds;
                        }

                    }
                }
                if (!content.equals("")) { // 明细相加
                    values += content + ",";
                }
                
            }
            
            // Any numeric row replaces the whole accumulated value with the sum, discarding text
            // gathered from other rows; Double's string form prints an integral sum of 3 as "3.0".
            if (dValue!=null) {// 金额、数字、监控器组件单独处理
                values = dValue + ",";
            }
        }

        // Drops the single trailing comma left by the joins.
        if (values != null && values.length() > 0) {
            values = values.substring(0, values.length() - 1);
        }
        return values;
    }

    //获取合并明细
    public static FormDataDetail getMergeDetails(DataRuleDetail ruleDetail,List<FormDataDetail> dataDetails){
        //获取明细第一行
        FormDataDetail dataDetail =  dataDetails.get(0).clone();
        // Works on a clone of the first row, so dataDetails must hold a non-null first row. With
        // both merge flags off the clone is returned unchanged, and a first row without a form
        // field is also returned unmerged.
        logger.info("明细第一行：" + (dataDetail!=null?JSON.toJSONString(dataDetail):"NULL"));
        //如果不合并明细，直接返回明细第一行
        if (!ruleDetail.getShowMerge()&&!ruleDetail.getMerge()){
        }else {
            // The first row's component key decides how all rows merge; a key outside the three
            // groups below leaves the clone as is.
            if (dataDetail!=null&&dataDetail.getFormField()!=null) {
                logger.info("执行来源字段合并逻辑");
                String componentKey = dataDetail.getFormField().getComponentKey();
                if (ComponentType.Money.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.NumberComponent.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.Monitor.toString().equalsIgnoreCase(componentKey)) {//数值类型
                    // Blank contents are skipped and the sum is rounded half-up to two places,
                    // e.g. "2.5", "" and "1.125" sum to 3.625 and become "3.63".
                    Double value = 0.0;
                    for (FormDataDetail detail : dataDetails) {
                        if (detail.getContent() == null || detail.getContent().trim().isEmpty()) continue;
                        value = value + Double.parseDouble(detail.getContent());
                    }
                    BigDecimal b = new BigDecimal(value);
                    int scale = 2;
                    value = b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // String.format uses the default locale, so the decimal separator follows it.
                    dataDetail.setContent( String.format("%." + scale + "f", value));
                    logger.info("数字求和合并："+dataDetail.getContent());
                }else if (ComponentType.CheckBox.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.ImageCheckBox.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.DataSource.toString().equalsIgnoreCase(componentKey)
                    || linkDataSourceList.contains(componentKey)
                    ) {//多选框数据处理
                    //目标明细
                    List<FormDataOption> formDataOptions = new ArrayList<>();
                    //判断目标明细是否有相同选项
                    List<Long> optionIdList = new ArrayList<>();
                    // Options are de-duplicated by numeric id, keeping the first occurrence in row
                    // order; a row with null options is skipped, and non-numeric ids throw.
                    for (FormDataDetail detail : dataDetails) {
                        //依次循环来源明细添加进目标明细中
                        if (detail.getDataOptions() == null) continue;
                        for (FormDataOption formDataOption : detail.getDataOptions()) {
                            // Example: rows holding ids 3,5 and 5,8 give the options 3,5,8.
                            if (!optionIdList.contains(Long.parseLong(formDataOption.getOptionId()))) {
                                //来源明细中不存在相同选项值则塞入目标明细中
                                optionIdList.add(Long.parseLong(formDataOption.getOptionId()));
                                formDataOptions.add(formDataOption);
                            }
                        }
                    }
                    dataDetail.setDataOptions(formDataOptions);
                    if (optionIdList!=null) {
                        logger.info("选项合并："+ JSON.toJSONString(optionIdList));
                    }
                } else if (ComponentType.TextArea.toString().equalsIgnoreCase(componentKey)
                    || ComponentType.Text.toString().equalsIgnoreCase(componentKey)) {
                    // Each row contributes its rich content when non-blank, else its plain
                    // content, joined by commas; e.g. rich "<b>a</b>" then plain "b" gives
                    // "<b>a</b>,b".
                    String content= "";
                    for (FormDataDetail formDataDetail : dataDetails) {
                        if (formDataDetail.getRichContent()!=null&&!formDataDetail.getRichContent().trim().equals("")){
                            content += formDataDetail.getRichContent() + ",";
                        }else {
                            content += formDataDetail.getContent() + ",";
                        }
                    }
                    // Removes only the final trailing comma, leaving commas inside row text.
                    int last = content.lastIndexOf(",");
                    content = content.substring(0, last>=0?last:content.length());
                    // The merged text is written to content, rich content and the text object,
                    // creating one if absent, so whichever field a reader uses sees the same
                    // value.
                    dataDetail.setContent(content);
                    dataDetail.setRichContent(content);
                    if(dataDetail.getDataText()!=null){
                        dataDetail.getDataText().setContent(content);
                    }else{
                        FormDataText formDataText = new FormDataText();
                        formDataText.setContent(content);
                        dataDetail.setDataText(formDataText);
                    }
                    logger.info("文本合并："+content);
                }
            }
        }
        return dataDetail;
    }
    
    /***
     * 获取明细内容（合并、非合并）
     * @param dataDetails 主表当前的明细列表
     * @param dataRuleDetails 明细规则（明细映射）
     */
    public static String getDetailContent(List<FormDataDetail> dataDetails,List<DataRuleDetail> dataRuleDetails, String targetId){
        // Unlike getDetailValue, a null or empty row list returns "" before any rule is checked,
        // and the first rule whose target field matches targetId case-insensitively decides, via
        // break.
        String result = "";
        if (dataDetails!=null&&dataDetails.size()>0) {
            for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
                if (dataRuleDetail.getTargetField().equalsIgnoreCase(targetId)) {
                    if (!dataRuleDetail.getShowMerge() && !dataRuleDetail.getMerge()) {//不合并明细时
                        FormDataDetail formDataDetail = dataDetails.get(0);
                        result = getDetailsContent(Arrays.asList(formDataDetail));
                        break;
                    } else {//合并明细时
                        result = getDetailsContent(dataDetails);
                        break;
                    }
                }
            }
        }
        return  result;
    }
    
    /***
     * 查询值
     */
    public static String getDetailsContent(List<FormDataDetail> dataDetails) {
        String contents = "";
        if (dataDetails != null&&dataDetails.size()>0){
            for (FormDataDetail dataDetail : dataDetails) {
                String content = "";
                if (dataDetail != null) {

                    // Builds display text. It starts from the raw content, followed by the type's
                    // description when the component key is exactly "Money". The text object's
                    // content replaces it if one exists, and option contents replace it if any.
                    content = dataDetail.getContent() == null ? "" : dataDetail.getContent();
                    if(dataDetail.getFormField()!=null && "Money".equals(dataDetail.getFormField().getComponentKey())){
                        content +=(dataDetail.getType() == null ? "" : dataDetail.getType().getDescription());
                    }
                    
                    FormDataText formDataText = dataDetail.getDataText();
                    if (formDataText != null) {
                        content = formDataText.getContent();
                    }
                       
                    // Options contribute their content labels rather than ids, joined by commas.
                    List<FormDataOption> optDetails = dataDetail.getDataOptions();
                    if (optDetails != null&&optDetails.size()>0) {
                        // 处理选项组件
                        String optionContent = "";
                        for (FormDataOption formDataOption : optDetails) {
                            optionContent += formDataOption.getContent() + ",";
                        }
                        if (optionContent != null&&optionContent.length()>0) {
                            optionContent = optionContent.substring(0, optionContent.length() - 1);
                        }
                        content = optionContent;
                    }
                }
                // Each row appends a comma even when its content is empty, so row positions
                // survive: rows "" and "x" give ",x".
                contents += content + ",";
            }
        }
        // Strips the trailing comma from the last row.
        if (contents != null&&contents.length()>0) {
            contents = contents.substring(0, contents.length() - 1);
        }
        return contents;
    }

     public static FormDataDetail getMergeDetails(List<FormDataDetail> dataDetails,EditableComponent component){
        // Returns null for a null or empty list. Otherwise it works on a clone of the last row,
        // not the first as the other overload does, and takes the component key from the given
        // component instead of the row.
        if (dataDetails!=null&&dataDetails.size()>0){
         FormDataDetail dataDetail = dataDetails.get(dataDetails.size()-1).clone();
         String componentKey = component.getComponentKey().toString();
         if (componentKey.equalsIgnoreCase(ComponentType.Money.toString())
            || componentKey.equalsIgnoreCase(ComponentType.NumberComponent.toString())
            || componentKey.equalsIgnoreCase(ComponentType.Monitor.toString())) {
        // Every row's content must parse as a double here, since no row is skipped before
        // parseDouble.
        Double value = 0.0;
        for (FormDataDetail detail : dataDetails){
            value = value + Double.parseDouble(detail.getContent());
        }
        BigDecimal b = new BigDecimal(value);
        int scale = 2;

        // 组件若提供小数位数则使用之，否则保留默认两位
        try{
            // Any failure, such as no getPointSize method, a non-String return or an unparsable
            // number, is swallowed and leaves scale at 2; e.g. a point size of "0" turns a sum of
            // 3.625 into "4".
            Method method = component.getClass().getMethod("getPointSize");
            scale = Integer.parseInt((String)method.invoke(component));
        }catch (Exception e){
        }

        value = b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            dataDetail.setContent( String.format("%." + scale + "f", value));
        }else if (componentKey.equalsIgnoreCase(ComponentType.CheckBox.toString())
            || componentKey.equalsIgnoreCase(ComponentType.ImageCheckBox.toString())
            || componentKey.equalsIgnoreCase(ComponentType.DataSource.toString())
            ){

           List<FormDataOption> formDataOptions = new ArrayList<>();
           List<Long> optionIdList = new ArrayList<>();
           for (FormDataDetail detail : dataDetails){
           // Each row must have a non-null option list; ids are de-duplicated by numeric value,
           // keeping the first occurrence.
           for (FormDataOption formDataOption : detail.getDataOptions()){
           if (!optionIdList.contains(Long.parseLong(formDataOption.getOptionId()))){
               optionIdList.add(Long.parseLong(formDataOption.getOptionId()));
           formDataOptions.add(formDataOption);
                    }
                }
            }
            dataDetail.setDataOptions(formDataOptions);
        }else if (componentKey.equalsIgnoreCase(ComponentType.TextArea.toString())
            || componentKey.equalsIgnoreCase(ComponentType.Text.toString())){
           // Rows are concatenated with no separator, e.g. "a" and "b" give "ab". Only content is
           // updated, leaving the clone's rich content and text object as they were.
           String content= "";
           for (FormDataDetail formDataDetail : dataDetails){
           if (formDataDetail.getRichContent()!=null&&!formDataDetail.getRichContent().trim().equals("")){
                 content += formDataDetail.getRichContent();
            }else{
           content += formDataDetail.getContent();
                    }
                }

            dataDetail.setContent(content);
        }
        // Other component keys return the last row's clone unchanged.
        return dataDetail;
    }
    return null;
  }
 }
