/*
 * Remote lookup of one tenant's accuse configuration, returned as JSONObject.
 */
package com.zalmevel.teams.domain.accuse;

import com.alibaba.fastjson.JSONObject;

public interface RemoteAccuseService {
  JSONObject qryAccuseConfig(String tenantKey);
}
