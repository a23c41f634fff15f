/*
 * Declares lookups of authorized application records by different key combinations of agent, app,
 * suite, corp and tenant. It also declares four operations that check, cancel, create or change an
 * authorized agent, each reporting through a WeaResult<Boolean>.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.base.wechat.AuthorizitionApplication;
import com.zalmevel.teams.domain.EntityType;

import java.util.List;

public interface RemoteAuthorizitionApplicationService {
    /**
     * The arguments are agentId, suiteId, tenantKey in that order. queryAuthorizitionApplication
     * puts appId first, so calling one method in place of the other still compiles but searches by
     * a different key.
     */
    AuthorizitionApplication getAuthorizitionApplication(String agentId, String suiteId, String tenantKey);

    AuthorizitionApplication findAuthorizitionApplication(EntityType module, String tenantKey);

    AuthorizitionApplication queryAuthorizitionApplication(String appId, String suiteId, String tenantKey);

    /**
     * The tenant-only lookup is the one method here that returns a list; the others return a
     * single record.
     */
    List<AuthorizitionApplication> queryAuthorizitionApplicationByTenantKey(String tenantKey);

    AuthorizitionApplication queryByCorpSuite(String corpId, String suiteId);

    AuthorizitionApplication queryByCorpAgent(String corpId, String agentId);

    AuthorizitionApplication queryKeyAndSuiteId(String tenantKey, String suiteId);

	WeaResult<Boolean> checkTenantHasInstallAppByStringType(String tenantKey, String module);

	WeaResult<Boolean> cancelAuthAgentBySuiteId(String tenantKey, String corpId, String suiteId, String agentId);

	WeaResult<Boolean> createAuthAgent(String tenantKey, String corpId, String suiteId, String agentId, int authModule, int appId);

	WeaResult<Boolean> changeAuthAgent(String tenantKey, String corpId, String suiteId);

}
