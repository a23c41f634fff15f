/*
 * Implements RemoteOnlineCountService with all four queries returning null whatever the input.
 * This includes the no-argument system count and the delayed count, which also takes a Long number
 * of seconds. Callers get no OnlineResponse and must allow for null.
 */
package com.zalmevel.teams.online.remote.remote.count;

import com.zalmevel.teams.online.remote.dtu.OnlineResponse;
import com.zalmevel.teams.online.remote.dtu.RealOnlineCountParam;

public class RemoteDefaultOnlineCountService implements RemoteOnlineCountService{
    @Override
    public OnlineResponse sysRealOnlineCount() {
        return null;
    }

    @Override
    public OnlineResponse realOnlineCount(RealOnlineCountParam param) {
        return null;
    }

    @Override
    public OnlineResponse qryDelayedOnlineCount(RealOnlineCountParam param, Long second) {
        return null;
    }

    @Override
    public OnlineResponse qryEmpConnCount(String empType) {
        return null;
    }
}
