package com.zalmevel.teams.client.doc.domain;

import com.zalmevel.teams.domain.EntityType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模块分类注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleType {

    /**
     * 模块类型
     */
    EntityType value() default EntityType.blank;
}
