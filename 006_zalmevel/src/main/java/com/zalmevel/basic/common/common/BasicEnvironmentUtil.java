package com.zalmevel.basic.common.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * What kind of installation this is: setting weaver.basic.evn.type, "private" for a company's own
 * installation (the default is the public cloud).
 */
@Component
public class BasicEnvironmentUtil {

    @Value("${weaver.basic.evn.type:}")
    private String envType;

    /**
     * An unset value is empty, so the installation is not private. The check ignores case.
     */
    public boolean isPrivateEvn() {
        return "private".equalsIgnoreCase(envType);
    }
}
