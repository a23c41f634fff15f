package com.zalmevel.framework.context;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Static access to the program's beans, for code that is not a bean itself. Both lookups answer
 * null when the program has no such bean.
 */
@Component
public class WeaverSpringContext implements ApplicationContextAware {

    /**
     * Null until Spring creates this component, so the static lookups work only after that.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static Object getBean(String name) {
        return context.containsBean(name) ? context.getBean(name) : null;
    }

    public static <T> T getBean(Class<T> type) {
        // Null when no bean of the type exists; several beans with no primary one throw
        // NoUniqueBeanDefinitionException.
        return context.getBeanProvider(type).getIfAvailable();
    }
}
