/*
 * Contract for per-tenant conversion jobs. It decides whether a tenant needs conversion, and
 * records a job's file URL and status by job id. It also uploads file bytes for an employee,
 * returning a string, optionally scoped by module, and sends an IM notice about a job.
 */
package com.zalmevel.teams.domain.wechat;

import com.zalmevel.teams.domain.EntityType;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

public interface RemoteWechatConvertService {

	public boolean isNeedConvert(String tenantKey) throws HttpException,
			IOException;

	public void updateUrlByJobId(String tenantKey, String jobId, String fileUrl);

	public void updateStatusByJobId(String tenantKey, String jobId,
			String status);

	public void sendImNotice(String jobId, String tenantKey, String fileUrl,
			String imUrl, String gcid);

	public String uploadFile(Long empId, String tenantKey, byte[] fileBytes,
			String fileName);

	public String uploadFile(Long empId, String tenantKey, byte[] fileBytes,
			String fileName, EntityType module);
}
