package com.zalmevel.common.ln.util;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the licence utility (LN): the module a request path belongs to, the first name
 * after /api, /papi or /sapi (/api/crm/list: crm); none for other paths. Whether the module is
 * licensed is BaseEnvInfoService's answer, which refuses.
 */
@Component
public class LN {

    public String getModuleFlagByPath(String path) {
        String[] names = path.split("/");
        if (names.length < 3 || !(names[1].equals("api") || names[1].equals("papi") || names[1].equals("sapi"))) {
            return null;
        }
        return names[2];
    }
}
