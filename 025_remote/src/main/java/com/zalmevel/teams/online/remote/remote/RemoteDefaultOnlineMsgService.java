/*
 * Implements RemoteOnlineMsgService by returning null from both methods for any argument, so
 * callers get no OnlineResponse or JSONObject and must allow for null.
 */
package com.zalmevel.teams.online.remote.remote;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.teams.online.remote.dtu.AggregateMsgParam;
import com.zalmevel.teams.online.remote.dtu.OnlineResponse;

public class RemoteDefaultOnlineMsgService implements RemoteOnlineMsgService{
    @Override
    public OnlineResponse commonBaseSendMsg(AggregateMsgParam param) {
        return null;
    }

    @Override
    public JSONObject aiUtils(JSONObject param) {
        return null;
    }
}
