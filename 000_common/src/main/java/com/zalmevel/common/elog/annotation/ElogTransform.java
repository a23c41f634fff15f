package com.zalmevel.common.elog.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How the change log shows a class (its table) or a field: its name and label id, the texts of
 * its values (valuesKVPairs, JSON value to label id), or not at all (ignore).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface ElogTransform {

    String name() default "";

    int labelId() default 0;

    String tablename() default "";

    // When true the class or field is left out of the change log, whatever else is set.
    boolean ignore() default false;

    // Empty leaves the values without label texts.
    String valuesKVPairs() default "";
}
