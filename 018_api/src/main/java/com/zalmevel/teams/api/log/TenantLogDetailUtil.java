/*
 * Turns one bean, or an old and new instance of the same bean, into TenantLogDetail rows that
 * describe field values for an audit log. getObjectPropertyValue reflects over the object's
 * declared fields and keeps only those carrying TenantLogTransform without ignore. It reads each
 * kept value through its public getter and can map it to a display value through the annotation's
 * JSON pairs. The buildDetails overloads turn those property lists into rows: one per non-blank
 * field for a single object, or one per changed field when old and new are compared.
 * getDifferentProperty picks the overload from which arguments are null, and the class holds no
 * state besides its logger.
 */
package com.zalmevel.teams.api.log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.distribution.genid.IdGenerator;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class TenantLogDetailUtil {

    /**
     * Used by the two reflective helpers, which log their exceptions and return null instead of
     * throwing.
     */
    protected static Logger logger = LoggerFactory.getLogger(TenantLogDetailUtil.class);

    /**
     * Mask stored as both the value and the display value of fields marked ignoreRealValue, so
     * their actual content never reaches a detail row.
     */
    public final static String STR_CHAR_VALUE = "******";


    /**
     * 构建 tenantLogDetail 对象
     *
     * @param newObj 新对象
     * @param oldObj 旧对象
     * @param <T>    泛型
     * @return 更改的明细字段
     */
    public static <T> List<TenantLogDetail> buildTenantLogDetails(T oldObj, T newObj) {
        // Passes a null uuid, so rows built through this entry point leave the uuid unset.
        return getDifferentProperty(oldObj, newObj, null);
    }

    /**
     * 获取不同的对象值内容
     *
     * @param newObj       新对象
     * @param oldObj       旧对象
     * @param uuid       uuid
     * @param <T>          泛型
     * @return 更改的值
     */
    public static <T> List<TenantLogDetail> getDifferentProperty(T oldObj, T newObj, Long uuid) {

        // A null old object with a non-null new one is treated as a creation: every populated
        // field of the new object is listed as a new value.
        if (Objects.isNull(oldObj) && Objects.nonNull(newObj)) {
            return buildDetails(newObj, uuid);
        } else if (Objects.nonNull(oldObj) && Objects.nonNull(newObj)) {
            return buildDetails(oldObj, newObj, uuid);
        }

        // Reached when the new object is null, whether or not the old one is. The result is an
        // immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }



    /**
     * 构建更改详情对象
     *
     * @param newObj       对象的新值
     * @param uuid       uuid
     * @param <T>          泛型T
     * @return 更改的详细字段
     */
    public static <T> List<TenantLogDetail> buildDetails(T newObj, Long uuid) {

        // Values come back already converted; a null field arrives as an empty string, which the
        // blank check below then filters out.
        List<PropertyModelInfo> newObjectPropertyValue = getObjectPropertyValue(newObj);


        if (CollectionUtils.isNotEmpty(newObjectPropertyValue)) {

            List<TenantLogDetail> modifiedPropertyInfos = new ArrayList<>(newObjectPropertyValue.size());

            for (PropertyModelInfo propertyModelInfo : newObjectPropertyValue) {

                String propertyName = propertyModelInfo.getPropertyName();
                String propertyComment = propertyModelInfo.getPropertyComment();
                String tableName = propertyModelInfo.getTableName();
                String name = propertyModelInfo.getName();
                Integer tableNameI18nId = propertyModelInfo.getTableNameI18nId();

                Object value = propertyModelInfo.getValue();

                Object realValue = propertyModelInfo.getRealValue();

                // Only non-blank values produce a row, so a field holding " " is skipped, while a
                // masked field passes and is logged as the mask.
                if (Objects.nonNull(value) && StringUtils.isNotBlank(value.toString())) {

                    // Each row gets a freshly generated id, the current time for both timestamps,
                    // deleteType 0, creator -1 and the fixed tenant key all_teams; the old-value
                    // columns stay unset because there is no previous state.
                    TenantLogDetail.TenantLogDetailBuilder builder = TenantLogDetail.TenantLogDetailBuilder.aTenantLogDetail()
                            .withId(IdGenerator.generate())
                            .withCreateTime(new Date())
                            .withUpdateTime(new Date())
                            .withTablename(tableName)
                            .withTablenamedesc(name)
                            .withTablenamelabelid(String.valueOf(tableNameI18nId))
                            .withDeleteType(0)
                            .withCreator(-1L)
                            .withNewvalue(value.toString())
                            .withTenantKey("all_teams")
                            .withNewrealvalue(Objects.nonNull(realValue) ? realValue.toString() : null)
                            .withFieldname(propertyName)
                            .withFielddesc(propertyComment)
                            .withFieldnamelabelid(String.valueOf(propertyModelInfo.getFieldI18nId()));

                    // uuid is optional; when it is null the builder's uuid is simply never set.
                    if (Objects.nonNull(uuid)) {
                        builder.withUuid(String.valueOf(uuid));
                    }

                    TenantLogDetail logDetail = builder.build();
                    modifiedPropertyInfos.add(logDetail);

                }

            }

            return modifiedPropertyInfos;

        }

        return Collections.emptyList();
    }


    /**
     * 构建更改详情对象
     *
     * @param newObj 对象的新值
     * @param oldObj 对象的原值
     * @param uuid uuid
     * @param <T>    泛型T
     * @return 更改的详细字段
     */
    public static <T> List<TenantLogDetail> buildDetails(T oldObj, T newObj, Long uuid) {

        //获取旧的对象
        List<PropertyModelInfo> oldObjectPropertyValue = getObjectPropertyValue(oldObj);


        // An old object with no logged fields yields an empty result even if the new object has
        // some, because rows are produced only by walking the old list.
        if (!CollectionUtils.isEmpty(oldObjectPropertyValue)) {

            List<TenantLogDetail> modifiedPropertyInfos = new ArrayList<>(oldObjectPropertyValue.size());

            // 获取当前对象的属性值
            List<PropertyModelInfo> newObjectPropertyValue = getObjectPropertyValue(newObj);

            // 新对象属性值kv
            Map<String, Object> valueMap = new HashMap<>(newObjectPropertyValue.size());

            // Holds only non-null display values, so a missing key later means the new side had no
            // mapped display value for that field.
            Map<String, Object> realValueMap = new HashMap<>();


            // Indexing the new side by field name lets each old field find its counterpart in one
            // lookup instead of a nested scan.
            for (PropertyModelInfo propertyModelInfo : newObjectPropertyValue) {
                String propertyName = propertyModelInfo.getPropertyName();
                Object value = propertyModelInfo.getValue();
                valueMap.put(propertyName, value);
                if (Objects.nonNull(propertyModelInfo.getRealValue())) {
                    realValueMap.put(propertyName, propertyModelInfo.getRealValue());
                }
            }


            // 遍历原对象的字段
            for (PropertyModelInfo propertyModelInfo : oldObjectPropertyValue) {
                String propertyName = propertyModelInfo.getPropertyName();
                String propertyComment = propertyModelInfo.getPropertyComment();
                String tableName = propertyModelInfo.getTableName();
                String name = propertyModelInfo.getName();

                Integer tableNameI18nId = propertyModelInfo.getTableNameI18nId();

                Object value = propertyModelInfo.getValue();

                Object realValue = propertyModelInfo.getRealValue();

                // Fields that exist only on the new side are never visited, so they produce no
                // row.
                if (valueMap.containsKey(propertyName)) {

                    //获取新对象的值
                    Object newValue = valueMap.get(propertyName);

                    // Stays null when the new side had no display value, and the builder then
                    // writes a null new real value.
                    Object realNewValue = null;

                    if (realValueMap.containsKey(propertyName)) {
                        realNewValue = realValueMap.get(propertyName);
                    }

                    // 判断两个字段值都不为空
                    if (value != null && newValue != null) {

                        // 判断字段值是否相等,不相等则装载进修改列表
                        if (!value.equals(newValue)) {

                            // Reached when the two values differ by equals. Because null fields
                            // arrive as "", a change from null to "A" is recorded here with an
                            // empty old value. Masked fields carry "******" on both sides, so they
                            // never reach this point. Example: status 1 changed to 2 gives old
                            // "1", new "2" plus both mapped display values.
                            TenantLogDetail.TenantLogDetailBuilder builder = TenantLogDetail.TenantLogDetailBuilder.aTenantLogDetail()
                                    .withId(IdGenerator.generate())
                                    .withCreateTime(new Date())
                                    .withUpdateTime(new Date())
                                    .withTablename(tableName)
                                    .withTablenamedesc(name)
                                    .withTablenamelabelid(String.valueOf(tableNameI18nId))
                                    .withDeleteType(0)
                                    .withCreator(-1L)
                                    .withOldvalue(value.toString())
                                    .withNewvalue(newValue.toString())
                                    .withTenantKey("all_teams")
                                    .withOldrealvalue(Objects.nonNull(realValue) ? realValue.toString() : null)
                                    .withNewrealvalue(Objects.nonNull(realNewValue) ? realNewValue.toString() : null)
                                    .withFieldname(propertyName)
                                    .withFielddesc(propertyComment)
                                    .withFieldnamelabelid(String.valueOf(propertyModelInfo.getFieldI18nId()));
                            if (Objects.nonNull(uuid)) {
                                builder.withUuid(String.valueOf(uuid));
                            }
                            TenantLogDetail logDetail = builder.build();

                            modifiedPropertyInfos.add(logDetail);
                        }

                    } else if (newValue == null && value != null && !StringUtils.isBlank(value.toString())) {

                        //新值为空,旧值有值
                        TenantLogDetail.TenantLogDetailBuilder builder = TenantLogDetail.TenantLogDetailBuilder.aTenantLogDetail()
                                .withId(IdGenerator.generate())
                                .withCreateTime(new Date())
                                .withUpdateTime(new Date())
                                .withTenantKey("all_teams")
                                .withTablename(tableName)
                                .withTablenamedesc(name)
                                .withTablenamelabelid(String.valueOf(tableNameI18nId))
                                .withDeleteType(0)
                                .withCreator(-1L)
                                .withOldvalue(Objects.nonNull(value) ? value.toString() : null)
                                .withOldrealvalue(Objects.nonNull(realValue) ? realValue.toString() : null)
                                .withNewrealvalue(Objects.nonNull(realNewValue) ? realNewValue.toString() : null)
                                .withNewvalue(Objects.nonNull(newValue) ? newValue.toString() : null)
                                .withFieldname(propertyName)
                                .withFielddesc(propertyComment)
                                .withFieldnamelabelid(String.valueOf(propertyModelInfo.getFieldI18nId()));
                        if (Objects.nonNull(uuid)) {
                            builder.withUuid(String.valueOf(uuid));
                        }
                        TenantLogDetail logDetail = builder.build();

                        // Records a non-blank old value whose new counterpart is null, writing
                        // null as the new value.
                        modifiedPropertyInfos.add(logDetail);

                    } else if (value == null && newValue != null && !StringUtils.isBlank(newValue.toString())) {
                        //旧值为空,新值有值
                        TenantLogDetail.TenantLogDetailBuilder builder = TenantLogDetail.TenantLogDetailBuilder.aTenantLogDetail()
                                .withId(IdGenerator.generate())
                                .withCreateTime(new Date())
                                .withUpdateTime(new Date())
                                .withTenantKey("all_teams")
                                .withTablename(tableName)
                                .withTablenamedesc(name)
                                .withTablenamelabelid(String.valueOf(tableNameI18nId))
                                .withDeleteType(0)
                                .withCreator(-1L)
                                .withOldvalue(Objects.nonNull(value) ? value.toString() : null)
                                .withOldrealvalue(Objects.nonNull(realValue) ? realValue.toString() : null)
                                .withNewrealvalue(Objects.nonNull(realNewValue) ? realNewValue.toString() : null)
                                .withNewvalue(Objects.nonNull(newValue) ? newValue.toString() : null)
                                .withFieldname(propertyName)
                                .withFielddesc(propertyComment)
                                .withFieldnamelabelid(String.valueOf(propertyModelInfo.getFieldI18nId()));
                        if (Objects.nonNull(uuid)) {
                            builder.withUuid(String.valueOf(uuid));
                        }
                        TenantLogDetail logDetail = builder.build();

                        // Records a non-blank new value whose old counterpart is null, writing
                        // null as the old value.
                        modifiedPropertyInfos.add(logDetail);
                    }

                }

            }

            // Rows follow the order of the old object's property list.
            return modifiedPropertyInfos;

        }

        return Collections.emptyList();
    }


    /**
     * 获取对象属性值的 PropertyModelInfo 的封装数据
     *
     * @param obj 需要获取的对象
     * @param <T> 泛型
     * @return 属性的封装的详细内容
     */
    public static <T> List<PropertyModelInfo> getObjectPropertyValue(T obj) {

        // A null object yields an immutable empty list, which both buildDetails overloads treat as
        // nothing to log.
        if (obj != null) {

            Class<?> objClass = obj.getClass();

            // The descriptor count only sizes the list; the properties themselves come from the
            // declared fields below.
            PropertyDescriptor[] propertyDescriptors = BeanUtils.getPropertyDescriptors(objClass);
            List<PropertyModelInfo> modelInfos = new ArrayList<>(propertyDescriptors.length);

            // Table name, description and label come from a class-level TenantLogTransform.
            // Without one they stay null, null and 0 on every property.
            String tableName = null, name = null;
            int tableNameI18nId = 0;

            // 获取对象上 @TenantLogTransform 注解的内容
            if (objClass.isAnnotationPresent(TenantLogTransform.class)) {
                TenantLogTransform annotation = objClass.getAnnotation(TenantLogTransform.class);
                tableName = annotation.tablename();
                name = annotation.name();
                tableNameI18nId = annotation.labelId();
            }

            // 获取对象声明的所有字段
            Field[] fields = objClass.getDeclaredFields();
            // 默认排除字段
            List<String> ignoreList = defaultIgnoreFieldList();

            // getDeclaredFields covers only fields declared on this class itself, so inherited
            // fields are never logged.
            for (Field field : fields) {
                field.setAccessible(true);

                // 排除字段
                String fieldName = field.getName();
                if (!ignoreList.contains(fieldName)) {
                    // A PropertyModelInfo is created for every field that is not excluded, but it
                    // is only kept when the field carries TenantLogTransform with ignore false, so
                    // logging is opt-in per field.
                    PropertyModelInfo propertyModelInfo = new PropertyModelInfo();
                    propertyModelInfo.setPropertyName(fieldName);
                    propertyModelInfo.setReturnType(field.getType());

                    // 设置表相关内容
                    if (field.isAnnotationPresent(TenantLogTransform.class)) {

                        TenantLogTransform annotation = field.getAnnotation(TenantLogTransform.class);

                        // 是否忽略
                        if (!annotation.ignore()) {

                            // 字段中文名称
                            propertyModelInfo.setPropertyComment(annotation.name());
                            propertyModelInfo.setFieldI18nId(annotation.labelId());

                            propertyModelInfo.setTableName(tableName);
                            propertyModelInfo.setName(name);
                            propertyModelInfo.setTableNameI18nId(tableNameI18nId);

                            if (!annotation.ignoreRealValue()) {

                                // The value is read through a public getX getter. A field with
                                // only an isX getter, or with no getter at all, comes back null
                                // and is therefore stored as an empty value.
                                Object fieldValue = getFieldValueByName(fieldName, obj);
                                String valuesKVPairs = annotation.valuesKVPairs();

                                // 值可能通过调用某个方法才获取
                                String valueMethod = annotation.valueMethod();
                                boolean separator = annotation.separatorChars();
                                String separatorChar = annotation.separatorChar();

                                // 存在实值描述 JSON 数据
                                if (Objects.nonNull(fieldValue) && StringUtils.isNotBlank(valuesKVPairs)) {

                                    // Display mapping applies only when the field has a value and
                                    // the annotation holds a JSON object of raw-to-display pairs.
                                    JSONObject jsonObject = JSON.parseObject(valuesKVPairs);
                                    String kvPairsValue = fieldValue.toString();
                                    // With valueMethod set, the lookup key becomes the result of
                                    // calling that public no-argument method on the field value
                                    // instead of its toString; if the call fails, the key is null.
                                    if (StringUtils.isNotBlank(valueMethod)) {
                                        kvPairsValue = invokeObjectMethod(fieldValue, valueMethod);
                                    }

                                    // Split mode needs separatorChars and at least one
                                    // comma-separated part of the key that exists in the JSON map.
                                    if (separator && checkPairs(jsonObject, kvPairsValue)) {
                                        if (kvPairsValue.contains(separatorChar)) {

                                            // With pairs {"1":"Open","2":"Closed"} and value
                                            // "1,3", the parts are 1 and 3 and the result is
                                            // "Open,3"; parts without a mapping are kept as they
                                            // are. split treats separatorChar as a regular
                                            // expression.
                                            String[] splitChars = kvPairsValue.split(separatorChar);
                                            String[] realValues = new String[splitChars.length];

                                            for (int i = 0; i < splitChars.length; i++) {
                                                if (jsonObject.containsKey(splitChars[i])) {
                                                    // noinspection Java8MapApi
                                                    Object realValue = jsonObject.get(splitChars[i]);
                                                    realValues[i] = (String) realValue;
                                                } else {
                                                    realValues[i] = splitChars[i];
                                                }
                                            }
                                            propertyModelInfo.setRealValue(String.join(separatorChar, realValues));
                                        } else {
                                            // The whole string is looked up as a single key; with
                                            // no matching key the display value is null.
                                            propertyModelInfo.setRealValue(jsonObject.get(kvPairsValue));
                                        }
                                    } else {
                                        // Same whole-key lookup, used when split mode is off or no
                                        // part matched; for example "5" against keys 1 and 2 gives
                                        // null.
                                        propertyModelInfo.setRealValue(jsonObject.get(kvPairsValue));
                                    }
                                }
                                // Null field values become "" so both comparison paths can call
                                // toString and equals without null checks.
                                propertyModelInfo.setValue(Objects.isNull(fieldValue) ? "" : fieldValue);
                            } else {
                                // Masked fields skip the getter call entirely.
                                propertyModelInfo.setRealValue(STR_CHAR_VALUE);
                                propertyModelInfo.setValue(STR_CHAR_VALUE);
                            }
                            modelInfos.add(propertyModelInfo);
                        }
                    }

                }
            }

            return modelInfos;
        }

        return Collections.emptyList();
    }

    /**
     * 检查实值设置
     * @param jsonObject JSON对象
     * @param kvPairsValue KV对值
     * @return 是否存在匹配的键
     */
    private static boolean checkPairs(JSONObject jsonObject, String kvPairsValue) {
        // Returns true when any comma-separated part of kvPairsValue is a key; for example "1,9"
        // against keys 1 and 2 is true. It always splits on commas, whatever separatorChar is
        // configured.
        Set<String> keys = jsonObject.keySet();
        // 判断是否包含任一键
        String[] realValue = kvPairsValue.split(",");
        return Arrays.stream(realValue).anyMatch(keys::contains);
    }

    /**
     * 获取字段值
     *
     * @param fieldName 字段名称
     * @param o         对象
     * @return 值
     */
    private static Object getFieldValueByName(String fieldName, Object o) {
        try {
            // The getter name is built by upper-casing the first letter, so status becomes
            // getStatus. Any lookup or invocation failure is logged and turned into null.
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter);
            return method.invoke(o);
        } catch (Exception e) {
            logger.error("getFieldValueByName error", e);
            return null;
        }
    }

    /**
     * 反射调用对象内部指定方法并返回其结果值
     *
     * @param object     被执行的类
     * @param methodName 指定的方法名
     * @return 方法返回值
     */
    private static String invokeObjectMethod(Object object, String methodName) {
        String result;
        try {
            // Only a public no-argument method is found. A missing method, an exception it throws
            // or a null return value is logged and yields null.
            Class<?> objectClass = object.getClass();
            Method declaredMethod = objectClass.getMethod(methodName);
            Object value = declaredMethod.invoke(object);
            result = value.toString();
        } catch (Exception e) {
            logger.error("invokeObjectMethod error", e);
            return null;
        }
        return result;
    }

    /**
     * 默认排除字段(比如: serialVersionUID),这个字段不属于业务使用到的字段
     *
     * @return 字段的不会产生日志字段
     */
    private static List<String> defaultIgnoreFieldList() {
        // Builds a new mutable list on each call, so a caller can extend it without affecting
        // later calls.
        return new ArrayList<>(Collections.singletonList("serialVersionUID"));
    }

}
