package com.zalmevel.common.baseserver.info;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the base server's licence answer: no module is licensed for any tenant, so a licence
 * check that asks refuses. No setting or key changes that.
 */
@Component
public class BaseEnvInfoService {

    public boolean checkDisplayModule(String module, String tenantKey) {
        return false;
    }
}
