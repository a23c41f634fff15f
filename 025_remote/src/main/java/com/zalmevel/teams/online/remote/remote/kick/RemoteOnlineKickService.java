/*
 * Remote contract for forcing users offline, with two operations that each take their own
 * parameter object and report the outcome as an OnlineResponse.
 */
package com.zalmevel.teams.online.remote.remote.kick;

import com.zalmevel.teams.online.remote.ann.Description;
import com.zalmevel.teams.online.remote.dto.RandomOfflineParam;
import com.zalmevel.teams.online.remote.dtu.OnlineResponse;
import com.zalmevel.teams.online.remote.dtu.kick.AggregateKickParam;

/**描述 :踢人下线执行器
 */
public interface RemoteOnlineKickService {

    /**
     * The Description annotation attaches a text label to this operation as part of its
     * declaration.
     */
    @Description("聚合公共下线")
    OnlineResponse aggregateCommonOffline(AggregateKickParam param);

    /**
     * 随机下线
     *
     * @param param 随机下线参数
     */
    OnlineResponse randomOffline(RandomOfflineParam param);

}
