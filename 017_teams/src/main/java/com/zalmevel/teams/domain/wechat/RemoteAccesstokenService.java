/*
 * Contract for fetching an access token string for a tenant, optionally scoped by module. HTTP
 * failures surface as HttpException or IOException.
 */
package com.zalmevel.teams.domain.wechat;

import com.zalmevel.teams.domain.EntityType;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

public interface RemoteAccesstokenService {
	public String getAccessToken(EntityType module, String tenantKey)
			throws HttpException, IOException;

	public String getAccessToken(String tenantKey) throws HttpException,
			IOException;
}
