/*
 * Declares per-tenant config setup and a bulk clear over a list of tenant keys, both reporting
 * success as a boolean.
 */
package com.zalmevel.teams.attend.remote;

import java.util.List;

public interface RemoteAttendInitConfigService {

    /**
     * 初始化单租户中的考勤配置数据
     */
    boolean initConfigForTenant(String tenantKey);

    boolean clearData(List<String> tenantKeys);
}
