package com.zalmevel.teams.datarule.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Static access to the program's beans by name, for the rule dispatch (a rule type names its
 * runner bean) and the module calls that name their service bean.
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    /**
     * Static and set once Spring creates this bean; getBean called before that throws
     * NullPointerException.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static Object getBean(String name) throws BeansException {
        // Throws BeansException when no bean has this name.
        return context.getBean(name);
    }
}
