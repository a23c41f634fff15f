/*
 * Declares remote real-name authentication calls that return raw fastjson JSONObject results:
 * querying auth records by state or id, updating a record with or without a remark, and looking up
 * tenant status and configured persons.
 */
package com.zalmevel.teams.domain.realname;

import com.alibaba.fastjson.JSONObject;

public interface RemoteRealNameService {

	public JSONObject qryAuthRecordWithPage(Long eid, Long state, String tenantKey);

	public JSONObject updateAuthRecord(Long id, String remark, String comment);
	
	public JSONObject updateAuthRecord(Long id, String comment);

	public JSONObject qryAuthRecordById(Long id);

	public JSONObject qryRealNameStatus(String tenantKey);
	
	public JSONObject qryConfigPerson(String tenantKey,Long number);
}
