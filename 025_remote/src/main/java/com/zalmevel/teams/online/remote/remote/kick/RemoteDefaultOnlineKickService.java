/*
 * Implements RemoteOnlineKickService by returning null from both offline operations, so callers
 * must handle a null OnlineResponse. The aggregate kick takes an AggregateKickParam and the random
 * one takes a RandomOfflineParam.
 */
package com.zalmevel.teams.online.remote.remote.kick;

import com.zalmevel.teams.online.remote.dto.RandomOfflineParam;
import com.zalmevel.teams.online.remote.dtu.OnlineResponse;
import com.zalmevel.teams.online.remote.dtu.kick.AggregateKickParam;

public class RemoteDefaultOnlineKickService implements RemoteOnlineKickService{
    @Override
    public OnlineResponse aggregateCommonOffline(AggregateKickParam param) {
        return null;
    }

    @Override
    public OnlineResponse randomOffline(RandomOfflineParam param) {
        return null;
    }
}
