/*
 * A no-op RemoteWechatConvertService. isNeedConvert reports false for every tenant, the update and
 * notice methods do nothing, and both uploadFile variants return null. As a result, callers that
 * rely on this default never get a stored file reference or a conversion.
 */
package com.zalmevel.teams.domain.wechat;

import com.zalmevel.teams.domain.EntityType;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

public class DefaultRemoteWechatConvertService implements
		RemoteWechatConvertService {

	@Override
	public boolean isNeedConvert(String tenantKey) throws HttpException,
			IOException {
		return false;
	}

	@Override
	public void updateUrlByJobId(String tenantKey, String jobId, String fileUrl) {

	}

	@Override
	public void updateStatusByJobId(String tenantKey, String jobId,
			String status) {

	}

	@Override
	public String uploadFile(Long empId, String tenantKey, byte[] fileBytes,
			String fileName) {
		return null;
	}

	@Override
	public String uploadFile(Long empId, String tenantKey, byte[] fileBytes,
			String fileName, EntityType module) {
		return null;
	}

	@Override
	public void sendImNotice(String jobId, String tenantKey, String fileUrl,
			String imUrl, String gcid) {

	}

}
