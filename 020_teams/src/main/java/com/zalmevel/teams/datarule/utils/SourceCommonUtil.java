/*
 * Converts source data into rule input: maps from field keys to lists of FormDataDetail. Form data
 * is grouped per form field id into a SourceMapData that is appended to a caller-supplied list.
 * Template source objects are read by reflection, driven either by a module's field config fetched
 * as a JSON array from RemoteDataRuleConfigDataService or by FixConfiguration annotations on a
 * config class. For each configured key a getter is found with findMethod, invoked, and its result
 * converted by buildData, which picks a DataBuilder by the configured data type. putMapData and
 * getConfigPro add a single value to such a map and turn annotated config objects into FixField
 * lists.
 */
package com.zalmevel.teams.datarule.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.rule.DataType;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.BoolDataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.DateTimeDataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.IntDataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.JsonDataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.LongDataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.OptionDataBuilder;
import com.zalmevel.teams.datarule.core.datafactory.source.builder.TextDataBuilder;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.sourceconfig.CommonConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only static helpers; the sole shared state is the logger.
 */
public class SourceCommonUtil {


    /**
    * @description: 解析表单数据
    * @param formData
    * @param sourceMapDataList
    * @return: List<SourceMapData>
    */
    public static List<SourceMapData> buildSourceFormMap(FormData formData, Long typeFormId, List<SourceMapData> sourceMapDataList,boolean isMainForm){
        // Runs after the overload has appended the new entry, so the entry for formData is among
        // those checked; entries from other forms keep their type id. When formData is null the
        // list is empty and nothing is tagged.
        List<SourceMapData> sourceDataBuildList = buildSourceFormMap(formData,sourceMapDataList,isMainForm);
        sourceDataBuildList.forEach(val -> {
            if(val.getFormId()==formData.getForm().getId()){
                val.setTypeId(typeFormId);
            }
        });
        return sourceDataBuildList;
    }

    public static List<SourceMapData> buildSourceFormMap(FormData formData,List<SourceMapData> sourceMapDataList,boolean isMainForm){
        // Keyed by form field id; each value holds every detail row of that field, since one field
        // can appear in several rows.
        Map<Long, List<FormDataDetail>> formDetailMap = new HashMap();


        //formData为空时返回空集合
        if(formData == null){
            sourceMapDataList = new ArrayList<>();
            return sourceMapDataList;
        }

        // A null list is replaced so the new entry can still be appended and returned.
        if(sourceMapDataList == null){
            sourceMapDataList = new ArrayList<>();
        }

        List<FormDataDetail> formDataDetailList = formData.getDataDetails();


        try {
            logger.info("**************规则开始转换表单数据："+formData.getId());
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
        }
        logger.info("表单数据控件数量"+(formDataDetailList!=null?formDataDetailList.size():0));
        if (formDataDetailList != null) {

            // Walks backwards and puts each detail in front of those already collected, so each
            // field keeps the original order. Example: A and B both on field 7 at indexes 0 and 1:
            // i=1 stores [B], then i=0 stores [A] followed by [B], giving [A, B].
            for (int i =formDataDetailList.size()-1 ;i>=0 ;i--) {
                FormDataDetail formDataDetail=formDataDetailList.get(i);
                List<FormDataDetail> details =new ArrayList<FormDataDetail>();
                Long fieldId = formDataDetail.getFormField().getId();
                logger.info(formData.getId()+"字段content："+fieldId+"-->"+formDataDetail.getContent());
                // Wrapped so a failure while serialising options for the log does not stop the
                // conversion.
                try {
                    if(formDataDetail.getContent()==null){
                        logger.info(formData.getId()+"字段选项："+fieldId+"-->"+JSON.toJSONString(formDataDetail.getDataOptions()));
                    }
                } catch (Exception e) {

                    logger.error("err",e);
                }
                details.add(formDataDetail);
                if (formDetailMap.containsKey(fieldId)) {
                    details.addAll(formDetailMap.get(fieldId));
                    formDetailMap.replace(fieldId, details);
                } else {
                    formDetailMap.put(fieldId, details);
                }
            }
        }
        //确定主表
        for (SourceMapData loopMapData : sourceMapDataList) {
            if (loopMapData.isMainForm()){
                isMainForm=false;
                break;
            }
        }

        // formData.getForm() and formData.getFormLayout() must be non-null here, as their ids are
        // read without checks.
        SourceMapData sourceMapData = new SourceMapData();
        sourceMapData.setMap(formDetailMap);
        sourceMapData.setFormId(formData.getForm().getId());
        sourceMapData.setFormDataId(formData.getId());
        sourceMapData.setMainForm(isMainForm);
        sourceMapData.setFormData(formData);
        sourceMapData.setFormLayoutId(formData.getFormLayout().getId());
        sourceMapDataList.add(sourceMapData);
        return sourceMapDataList;
    }



    protected static final Logger logger = LoggerFactory.getLogger(SourceCommonUtil.class);

    private static String LOCAL_CONFIG_HOST = "http://dev.example/ruleapp/api/datarule/";//本地测试环境。
    private static String TEST_CONFIG_HOST = "http://test.example/api/datarule/";
    private static String REALESE_CONFIG_HOST = "";//预发布
    private static String BETA_CONFIG_HOST = "";//灰度
    private static String ONLINE_CONFIG_HOST = "";//生产

    /**
     * @description: 将动态模板配置的源数据转化为规则字段集合，且去除多余字段
     * @param sourceObject
     * @param module
     * @return: LinkedHashMap<String, List<FormDataDetail>>
     */
    public static LinkedHashMap<String, List<FormDataDetail>> transSourceToFormDataDetail(Object sourceObject, ModuleSource module) {
        LinkedHashMap<String, List<FormDataDetail>> map = new LinkedHashMap<>();
        // Declared fields of the class and of its direct superclass only decide whether a
        // configured key names a property; the getter itself is found separately by findMethod,
        // which looks up to four classes deep.
        Class sourceClazz = sourceObject.getClass();
        Class superClazz = sourceClazz.getSuperclass();
        Object[] params = {module.toString()};
        List<Field> fieldList = new ArrayList<>();
        Field[] sourceFields = sourceClazz.getDeclaredFields();
        Field[] superFields = superClazz != null ? superClazz.getDeclaredFields() : null;
        fieldList.addAll(Arrays.asList(sourceFields));
        if (superFields != null) {
            fieldList.addAll(Arrays.asList(superFields));
        }
        // The module config is looked up on every call; when it is null no fields are read and an
        // empty map is returned.
        Object configresult = WeaverSpringContext.getBean(RemoteDataRuleConfigDataService.class).queryModuleFixFieldConfig(module.toString());

        if(configresult!=null){
        List<FixField> fixeFieldList = new ArrayList<>();
        // The config's string form must be a JSON array of objects, each mapped onto one FixField.
        JSONArray jsonArray = JSONArray.parseArray(configresult.toString());
        for (int ii=0;ii<jsonArray.size();ii++) {
            FixField jsonFixField = jsonArray.getJSONObject(ii).toJavaObject(FixField.class);
            fixeFieldList.add(jsonFixField);
        }
        try {
            for (FixField fixField : fixeFieldList) {
                List<FormDataDetail> sourceValues = new ArrayList<>();
                String proName = fixField.getKey();
                for (Field sourceField : fieldList) {
                    // A field matches when its name equals the key or the properName, ignoring
                    // case.
                    if (sourceField.getName().equalsIgnoreCase(fixField.getKey()) || (fixField.getProperName() != null && sourceField.getName().equalsIgnoreCase(fixField.getProperName()))) {

                        // Starts the getter search at depth 1 with the key, using the "is" prefix
                        // for bool data types and "get" otherwise.
                        Method method = findMethod(sourceClazz, fixField.getKey(), fixField.getDataType().toString(),1);

                        // For the key mainlinesMap the getter named after properName replaces the
                        // one found by key.
                        if (proName.equalsIgnoreCase("mainlinesMap")) {
                            method = findMethod(sourceClazz, fixField.getProperName(), fixField.getDataType().toString(),1);
                        }
                        // Falls back to a getter named after properName when no getter exists for
                        // the key.
                        if (method == null) {
                            if (fixField.getProperName() != null && !fixField.getProperName().equals("")) {
                                method = findMethod(sourceClazz, fixField.getProperName(), fixField.getDataType().toString(),1);
                            }
                        }
                        // Without a getter the scan moves on to the next field, so another field
                        // may still match this config entry.
                        if (method == null) {
                            continue;
                        }
                        Object result = method.invoke(sourceObject);
                        // A null getter result leaves the list empty, so nothing is stored for
                        // this key.
                        if (result != null) {
                            sourceValues = buildData(result, fixField);
                        }
                        // Only the first matching field is used for each configured key.
                        break;
                    }  else if (fixField.getKey().equals("serialNumber")) {
                        //流程编号
                        Method method = findMethod(sourceClazz, "serialNumber", fixField.getDataType().toString(),1);
                        Object result = method.invoke(sourceObject);
                        sourceValues = buildData(result, fixField);
                        break;
                    }
                }
                // Only non-empty results are stored. The same list object goes under both key and
                // properName, so example key "creator" with properName "owner" gives two map
                // entries sharing one list.
                if (null != sourceValues && sourceValues.size()!=0) {
                    map.put(fixField.getKey(), sourceValues);
                    if (fixField.getProperName() != null && !fixField.getProperName().equalsIgnoreCase("")) {
                        map.put(fixField.getProperName(), sourceValues);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            logger.error("err",e);
        } catch (InvocationTargetException | NoSuchMethodException e) {
            logger.error("err",e);
        }
        }
        return map;
    }


    /**
     * @description: 将动态模板配置的源数据转化为规则字段集合，且去除多余字段
     * @param sourceObject 模板源数据
     * @param sourceConfig 模板配置信息
     * @return: LinkedHashMap<String, List<FormDataDetail>>
     */
    public static LinkedHashMap<String, List<FormDataDetail>> transSourceToFormDataDetail(Object sourceObject, CommonConfig
            sourceConfig) {
        LinkedHashMap<String, List<FormDataDetail>> map = new LinkedHashMap<>();
        // Here the config class's annotated fields drive the conversion instead of the remote
        // module config; the matching steps below follow the same rules as the module overload.
        Class configClazz = sourceConfig.getClass();
        Class sourceClazz = sourceObject.getClass();
        Class superClazz = sourceClazz.getSuperclass();
        List<Field> fieldList = new ArrayList<>();
        Field[] sourceFields = sourceClazz.getDeclaredFields();
        Field[] superFields = superClazz != null ? superClazz.getDeclaredFields() : null;
        fieldList.addAll(Arrays.asList(sourceFields));
        if (superFields != null) {
            fieldList.addAll(Arrays.asList(superFields));
        }

        // One FixConfiguration per declared field of the config class, read by getConfig.
        List<FixConfiguration> fixConfigurationList = getConfig(configClazz);
        try {
            for (FixConfiguration fixConfiguration : fixConfigurationList) {
                List<FormDataDetail> sourceValues = new ArrayList<>();
                String proName = fixConfiguration.key();
                for (Field sourceField : fieldList) {

                    if (sourceField.getName().equalsIgnoreCase(fixConfiguration.key()) || (fixConfiguration.properName() != null && sourceField.getName().equalsIgnoreCase(fixConfiguration.properName()))) {
                        logger.info("匹配上了"+proName);
                        Method method = findMethod(sourceClazz, fixConfiguration.key(), fixConfiguration.dataType().toString(),1);

                        if (proName.equalsIgnoreCase("mainlinesMap")) {
                            method = findMethod(sourceClazz, fixConfiguration.properName(), fixConfiguration.dataType().toString(),1);
                        }
                        if (method == null) {
                            if (fixConfiguration.properName() != null && !fixConfiguration.properName().equals("")) {
                                method = findMethod(sourceClazz, fixConfiguration.properName(), fixConfiguration.dataType().toString(),1);
                            }
                        }
                        if (method == null) {
                            continue;
                        }
                        Object result = method.invoke(sourceObject);
                        if (result != null) {
                            sourceValues = buildData(result, fixConfiguration);
                        }
                        break;
                    }  else if (fixConfiguration.key().equals("serialNumber")) {
                        //流程编号
                        Method method = findMethod(sourceClazz, "serialNumber", fixConfiguration.dataType().toString(),1);
                        if (method==null) {
                            method = findMethod(sourceClazz, "serialNumber", fixConfiguration.dataType().toString(),1);
                        }
                        Object result = method.invoke(sourceObject);
                        sourceValues = buildData(result, fixConfiguration);
                        break;
                    }
                }
                // Logs the converted value of each configured key, including empty results.
                logger.info(proName+"________>"+JSON.toJSONString(sourceValues));
                if (null != sourceValues && sourceValues.size()!=0) {
                    map.put(fixConfiguration.key(), sourceValues);
                    if (fixConfiguration.properName() != null && !fixConfiguration.properName().equalsIgnoreCase("")) {
                        map.put(fixConfiguration.properName(), sourceValues);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            logger.error("err",e);
        } catch (InvocationTargetException | NoSuchMethodException e) {
            logger.error("err",e);
        }
        return map;
    }

    /**
     * Wraps data in one FormDataDetail: a FormDataOption becomes its only option, a String becomes
     * its content, and any other type gives a detail with neither set.
     */
    public static LinkedHashMap<String, List<FormDataDetail>> putMapData(LinkedHashMap<String, List<FormDataDetail>> dataMap ,String propName, Object data) {
        List<FormDataDetail> sourceValues =new ArrayList<FormDataDetail>();
        FormDataDetail newDetail = new FormDataDetail();
        List<FormDataOption> options =new ArrayList<FormDataOption>();
        if(data instanceof  FormDataOption){
            options.add((FormDataOption) data);
            newDetail.setDataOptions(options);
        }else if(data instanceof  String){
			newDetail.setContent(data+"");
        }
        if(newDetail!=null){
            sourceValues.add(newDetail);
        }
        // The checks go in order participants, sharer, relevanceList: if the map has any of them,
        // the value is appended to that list in place and propName is ignored. Example: a map
        // holding "sharer" with propName "creator" gains the value under sharer only. An appended
        // list shared by key and properName shows the addition under both.
        if(dataMap.containsKey("participants")){
            List<FormDataDetail> sourceValues1 = dataMap.get("participants");
            sourceValues1.addAll(sourceValues);
        }else if(dataMap.containsKey("sharer")){
            List<FormDataDetail> sourceValues1 = dataMap.get("sharer");
            sourceValues1.addAll(sourceValues);
        }else if(dataMap.containsKey("relevanceList")){
            List<FormDataDetail> sourceValues1 = dataMap.get("relevanceList");
            sourceValues1.addAll(sourceValues);
        }else{
            // Removing first moves propName to the end of the LinkedHashMap's iteration order; put
            // alone on an existing key would keep its old position.
            dataMap.remove(propName);
            dataMap.put(propName, sourceValues);
        }
        return dataMap;
    }

    /**
     * @param sourceObject 源数据
     * @param fixField     接口配置字段
     * @return: List<FormDataDetail>
     * @description: 根据规则字段值的dataType匹配字段值类别
     */
    public static List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
        // The data type is matched in lower case. A null source returns null rather than an empty
        // list, which callers test before storing.
        List<FormDataDetail> sourceValues = new ArrayList<>();
        String dataType = fixField.getDataType().toString().toLowerCase();
        if (sourceObject == null) {
            return null;
        }
        DataBuilder dataBuilder = null;
        try {
            // This overload has dedicated builders only for date, option and bool; int, long and
            // json fall through to the text builder, unlike the FixConfiguration overload.
            switch (dataType) {
                case "date":
                    dataBuilder = new DateTimeDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixField);
                    break;
                case "option":
                    dataBuilder = new OptionDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixField);
                    break;
                case "bool":
                    dataBuilder = new BoolDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixField);
                    break;
                default:
                    dataBuilder = new TextDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixField);
                    break;
            }
        } catch (Exception e) {
            logger.error("err",e);
        }
        return sourceValues;
    }

    /**
     * @param sourceObject     源数据
     * @param fixConfiguration 注解配置字段
     * @return: List<FormDataDetail>
     * @description: 根据规则字段值的dataType匹配字段值类别
     */
    public static List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
        List<FormDataDetail> sourceValues = new ArrayList<>();
        String dataType = fixConfiguration.dataType().toString().toLowerCase();
        if (sourceObject == null) {
            return null;
        }
        DataBuilder dataBuilder = null;
        try {
            // Besides date, option and bool, int, long and json have their own builders here; any
            // other type is treated as text.
            switch (dataType) {
                case "date":
                    dataBuilder = new DateTimeDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
                case "option":
                    dataBuilder = new OptionDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
                case "bool":
                    dataBuilder = new BoolDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
                case "int":
                    dataBuilder = new IntDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
                case "long":
                    dataBuilder = new LongDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
                case "json":
                    dataBuilder = new JsonDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
                default:
                    dataBuilder = new TextDataBuilder();
                    sourceValues = dataBuilder.buildData(sourceObject, fixConfiguration);
                    break;
            }
        } catch (Exception e) {
            logger.error("err",e);
        }
        return sourceValues;
    }


    /**
     * @param configClazz 配置字段
     * @return: List<FixConfiguration>
     * @description: 根据配置实体获取相关动态配置信息
     */
    private static List<FixConfiguration> getConfig(Class configClazz) {
        // Reads only fields declared on the config class itself, not on its superclasses.
        List<FixConfiguration> fixConfigurations = new ArrayList<>();
        Field[] configFields = configClazz.getDeclaredFields();
        for (Field field : configFields) {
            FixConfiguration annotation = field.getAnnotation(FixConfiguration.class);
            fixConfigurations.add(annotation);
        }
        return fixConfigurations;
    }

    /**
     * @param config 配置实体
     * @return: List<FixField>
     * @description: 根据配置实体获取相关动态配置信息
     */
    public static List<FixField> getConfigPro(Object config) {
        // Builds one FixField per declared field of the config object from its FixConfiguration
        // annotation, filling must, num, key, title and matchs.
        Class configClazz = config.getClass();
        List<FixField> fixConfigurations = new ArrayList<>();
        Field[] configFields = configClazz.getDeclaredFields();
        for (Field field : configFields) {
            List<Object> matchsList = new ArrayList<>();
            FixConfiguration annotation = field.getAnnotation(FixConfiguration.class);
            FixField newFixField = new FixField();
            newFixField.setMust(annotation.must());
            newFixField.setNum(annotation.num());
            newFixField.setKey(annotation.key());
            newFixField.setTitle(annotation.title());
            String[] matchs = annotation.matchs();
            // Listed component keys are turned into component instances; otherwise the config
            // object's own getter for the field supplies the match values.
            if (matchs.length > 0) {
                matchsList = bulidComponents(Arrays.asList(matchs));
            } else {
                try {
                    // This overload always uses the "get" prefix, whatever the field's data type.
                    Method method = findMethod(configClazz, field.getName(),1);

                    Object obj = method.invoke(config);

                    // A List value is flattened into the matches; any other non-null value is
                    // added as one element.
                    if (null != obj && obj instanceof List) {
                        List<Object> objects = (List<Object>) obj;
                        matchsList.addAll(objects);
                    } else if (null != obj) {
                        matchsList.add(obj);
                    }
                } catch (NoSuchMethodException e) {
                    logger.error("err",e);
                } catch (IllegalAccessException e) {
                    logger.error("err",e);
                } catch (InvocationTargetException e) {
                   logger.error("err",e);
                }
            }
            // Matches are stored as a JSON string, so an empty list becomes an empty JSON array.
            newFixField.setMatchs(JSON.toJSONString(matchsList));
            fixConfigurations.add(newFixField);
        }
        return fixConfigurations;
    }

    /**
     * @param clazz 待检验类
     * @param methodName 属性名
     * @return: Method
     * @description: 获取对应方法，向上最多查找四层父类
     */
    public static Method findMethod(Class clazz, String methodName,String datatype,int loop) throws NoSuchMethodException {
        // Builds the getter name from the property: data type BOOL gives "is" plus the capitalised
        // name, others "get". Example: serialNumber gives getSerialNumber, bool closed gives
        // isClosed. Returns null for a null or empty name, a null class or depth above 4.
        if (loop <=4 && methodName!=null&&!methodName.equals("")&&clazz!=null){
            Method method = null;
            try {
                if (datatype.equalsIgnoreCase(DataType.BOOL.toString())) {
                    String name ="is"+methodName.substring(0,1).toUpperCase()+methodName.substring(1);
                    // getDeclaredMethod sees only no-argument methods declared on this very class,
                    // of any visibility; invoking a non-public one throws IllegalAccessException,
                    // which the callers catch.
                    method = clazz.getDeclaredMethod(name);
                }else {
                    String name ="get"+methodName.substring(0,1).toUpperCase()+methodName.substring(1);
                    method = clazz.getDeclaredMethod(name);
                }


            } catch (NoSuchMethodException e) {
                // On a miss the search recurses into the superclass with loop raised by one.
                // Starting at 1 it checks the class, parent, grandparent and great-grandparent,
                // then returns null at loop 5 or once past Object.
                if (clazz != null) {
                    Class superClass = clazz.getSuperclass();
                    loop++;
                    method = findMethod(superClass, methodName,datatype,loop);
                }
            }
            return method;
        }

        return null;
    }


    /**
     * @param clazz 待检验类
     * @return: Method
     * @description: 获取对应方法
     */
    public static Method findMethod(Class clazz, String methodName,int loop) throws NoSuchMethodException {
        // Same depth-limited superclass search as the overload above, but always with the "get"
        // prefix.
        if (loop <=4 && !methodName.equals("")&&methodName!=null&&clazz!=null){
            Method method = null;
            try {
                String name ="get"+methodName.substring(0,1).toUpperCase()+methodName.substring(1);
                method = clazz.getDeclaredMethod(name);
            } catch (NoSuchMethodException e) {
                if (clazz != null) {
                    Class superClass = clazz.getSuperclass();
                    loop++;
                    method = findMethod(superClass, methodName,loop);
                }
            }
            return method;
        }

        return null;
    }



    private static List<FixField> getFixeFields(ModuleSource moduleSource) {
        List<FixField> FixeFields = null;
        if (moduleSource == ModuleSource.biaoge) {

        } else if (moduleSource == ModuleSource.workflow) {

        } else if (moduleSource == ModuleSource.mainline) {

        } else if (moduleSource == ModuleSource.task) {

        }
        return FixeFields;
    }

    /**
     * Each key is resolved through ComponentConfig to a class and created with its no-argument
     * constructor.
     */
    private static List<Object> bulidComponents(List<String> componentKeys) {
        List<Object> list = new ArrayList<>();
        if (componentKeys != null && componentKeys.size() > 0) {
            for (String componentKey : componentKeys) {
                try {
                    // Any failure for a key is swallowed and that key is left out, so the result
                    // can be shorter than the key list.
                    list.add(ComponentConfig.getComponentClass(componentKey).newInstance());
                } catch (Exception e) {
                }
            }
        }
        return list;
    }

}
