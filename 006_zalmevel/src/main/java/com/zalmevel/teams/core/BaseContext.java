package com.zalmevel.teams.core;

import com.zalmevel.framework.context.WeaverSpringContext;

import org.springframework.core.env.Environment;

/**
 * The program's run mode: setting weaver.run.mode (develop, test, production; production when
 * unset).
 */
public class BaseContext {

    public static RunMode getRunMode() {
        String mode = WeaverSpringContext.getBean(Environment.class).getProperty("weaver.run.mode", RunMode.production.name());
        // valueOf is case-sensitive: any value other than develop, test or production throws
        // IllegalArgumentException.
        return RunMode.valueOf(mode);
    }
}
