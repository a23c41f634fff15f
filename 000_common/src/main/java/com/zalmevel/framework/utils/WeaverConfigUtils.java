package com.zalmevel.framework.utils;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * How this program is deployed, from its settings: weaver.allinone (one service holding every
 * module, as this program is; default true), weaver.service-group (modules run as a service
 * group; default false) with weaver.service-group-name, weaver.private-deploy (an installation of
 * its own rather than the shared cloud; default false) and weaver.domain (the address users reach
 * the program at).
 */
@Component
public class WeaverConfigUtils {

    private final Environment environment;

    public WeaverConfigUtils(Environment environment) {
        this.environment = environment;
    }

    public boolean isAllinone() {
        // The default keeps the result non-null for unboxing; Spring converts true/false, on/off,
        // yes/no and 1/0, and any other text throws.
        return environment.getProperty("weaver.allinone", Boolean.class, true);
    }

    public boolean isServiceGroup() {
        return environment.getProperty("weaver.service-group", Boolean.class, false);
    }

    /**
     * The queue name the service group uses for a module's service; the module's own name when no
     * group name is set.
     */
    public String getGroupServiceName(String serviceName) {
        // A set group name is returned for every module alike; serviceName only serves as the
        // default.
        return environment.getProperty("weaver.service-group-name", serviceName);
    }

    public boolean isPrivateDeploy() {
        return environment.getProperty("weaver.private-deploy", Boolean.class, false);
    }

    public String getDomain() {
        // There is no default: null when weaver.domain is not set.
        return environment.getProperty("weaver.domain");
    }
}
