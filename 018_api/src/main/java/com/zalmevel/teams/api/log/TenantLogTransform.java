/*
 * Runtime-retained marker that TenantLogDetailUtil reads by reflection. On a class it supplies the
 * table name, description and label id copied into every detail row. On a field it opts that field
 * into logging and controls its description, label, masking and raw-to-display mapping.
 */
package com.zalmevel.teams.api.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface TenantLogTransform {

    // Read only from the class-level annotation.
    String tablename() default "";

    String name() default "";

    // Defaults to -1 when unset, whereas a class without the annotation gives table label 0.
    int labelId() default -1;

    String type() default "";

    /**
     * 属性值与实际显示值的 JSON 映射
     */
    String valuesKVPairs() default "";

    /**
     * 是否忽略当前字段
     *
     * @return boolean
     */
    boolean ignore() default false;

    /**
     * 获取kv中的value值通过方法获取
     *
     * @return 取值方法名
     */
    String valueMethod() default "";

    /**
     * 忽略真实值不记录字段
     *
     * @return boolean
     */
    boolean ignoreRealValue() default false;

    /**
     * 是否分割字符串的valueKvPaire的值
     *
     * @return boolean
     */
    boolean separatorChars() default false;

    /**
     * 字符的分割符
     *
     * @return 分割符
     */
    String separatorChar() default ",";

}
