/*
 * Answers the authorized-application contract with fixed results. The seven lookups return null.
 * The four operations that check, cancel, create or change an authorized agent each return a
 * failed WeaResult built from the message of WeaResultCodeEnum.ERROR. No argument is read and no
 * state is held, so nothing is installed, revoked or changed by any call.
 */
package com.zalmevel.teams.remote.wechat;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.teams.base.wechat.AuthorizitionApplication;
import com.zalmevel.teams.domain.EntityType;

import java.util.List;

public class DefaultRemoteAuthorizitionApplicationService implements RemoteAuthorizitionApplicationService {
    @Override
    public AuthorizitionApplication getAuthorizitionApplication(String agentId, String suiteId, String tenantKey) {
        return null;
    }

    @Override
    public AuthorizitionApplication findAuthorizitionApplication(EntityType module, String tenantKey) {
        return null;
    }

    @Override
    public AuthorizitionApplication queryAuthorizitionApplication(String appId, String suiteId, String tenantKey) {
        return null;
    }

    @Override
    public List<AuthorizitionApplication> queryAuthorizitionApplicationByTenantKey(String tenantKey) {
        // Returns null, not an empty list, for any tenant.
        return null;
    }

    @Override
    public AuthorizitionApplication queryByCorpSuite(String corpId, String suiteId) {
        return null;
    }

    @Override
    public AuthorizitionApplication queryByCorpAgent(String corpId, String agentId) {
        return null;
    }

    @Override
    public AuthorizitionApplication queryKeyAndSuiteId(String tenantKey, String suiteId) {
        return null;
    }

	@Override
	public WeaResult<Boolean> checkTenantHasInstallAppByStringType(String tenantKey, String module) {
		// Each call builds a new failure from the ERROR code's message, with true as the second
		// argument. A caller that checks the result's status therefore sees a failure whatever the
		// input.
		return WeaResult.fail(WeaResultCodeEnum.ERROR.getMsg(), true);
	}

	@Override
	public WeaResult<Boolean> cancelAuthAgentBySuiteId(String tenantKey, String corpId, String suiteId, String agentId) {
		return WeaResult.fail(WeaResultCodeEnum.ERROR.getMsg(), true);
	}

	/**
	 * The integer authModule and appId values are ignored like the strings, so no agent record is
	 * created.
	 */
	@Override
	public WeaResult<Boolean> createAuthAgent(String tenantKey, String corpId, String suiteId, String agentId, int authModule, int appId) {
		return WeaResult.fail(WeaResultCodeEnum.ERROR.getMsg(), true);
	}

	@Override
	public WeaResult<Boolean> changeAuthAgent(String tenantKey, String corpId, String suiteId) {
		return WeaResult.fail(WeaResultCodeEnum.ERROR.getMsg(), true);
	}
}
