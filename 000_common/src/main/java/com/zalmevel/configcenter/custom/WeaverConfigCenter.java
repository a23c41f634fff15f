package com.zalmevel.configcenter.custom;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the configuration-center entries (dataId in group) a part's settings come from, in order
 * of priority. In this program every such setting is a key of application.yml, so the annotation
 * only records where the settings belong.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WeaverConfigCenter {

    int priority() default 0;

    ConfigProperty[] sources() default {};

    /**
     * The empty target lets ConfigProperty appear only as a value inside sources, never on a
     * declaration.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface ConfigProperty {

        String dataId();

        String group() default "DEFAULT_GROUP";

        // A string, not a boolean: the text "false" by default.
        String refresh() default "false";
    }
}
