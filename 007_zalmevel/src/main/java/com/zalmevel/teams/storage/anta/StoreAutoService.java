package com.zalmevel.teams.storage.anta;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 自动注入处理
 *
 */
public interface StoreAutoService {

    /**
     * 注解类型
     * @return
     */
    Class<? extends Annotation> annotationClass();

    /**
     * 自动注入
     * @param bean
     * @param field
     */
    void auto(Object bean, Field field);
}
