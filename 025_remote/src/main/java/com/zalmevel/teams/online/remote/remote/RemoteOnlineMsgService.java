/*
 * Remote message contract: commonBaseSendMsg maps an AggregateMsgParam to an OnlineResponse, while
 * aiUtils takes and returns fastjson JSONObject values.
 */
package com.zalmevel.teams.online.remote.remote;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.teams.online.remote.dtu.AggregateMsgParam;
import com.zalmevel.teams.online.remote.dtu.OnlineResponse;

public interface RemoteOnlineMsgService {
    OnlineResponse commonBaseSendMsg(AggregateMsgParam param);

    JSONObject aiUtils(JSONObject param);
}
