/*
 * A placeholder RemoteAccesstokenService that makes no remote call. Both methods return null
 * whatever the module or tenant, so callers must handle a null token.
 */
package com.zalmevel.teams.domain.wechat;

import com.zalmevel.teams.domain.EntityType;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

public class DefaultRemoteAccesstokenService implements
		RemoteAccesstokenService {

	@Override
	public String getAccessToken(EntityType module, String tenantKey)
			throws HttpException, IOException {
		return null;
	}

	@Override
	public String getAccessToken(String tenantKey) throws HttpException,
			IOException {
		return null;
	}

}
