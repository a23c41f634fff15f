/*
 * Declares remote operations that seed tenant or creator data from an employee, one also taking a
 * JSON sync string, and one that clears base data per tenant key.
 */
package com.zalmevel.teams.domain.initData;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * <p>Filename:RemoteInitDataService.java</p>
 */
public interface RemoteInitDataService {
    void initWechatTenantData(SimpleEmployee empEntity, String syncJsonParam);

    void initCreatorData(SimpleEmployee empEntity);

    void initFetionCreatorData(SimpleEmployee empEntity);

    void cleanBaseData(List<String> tenantKeyList);
}
