package com.zalmevel.teams.online.remote.remote.count;

import com.zalmevel.teams.online.remote.dtu.OnlineResponse;
import com.zalmevel.teams.online.remote.dtu.RealOnlineCountParam;

/**描述 :该对象用来进行在线人数统计
 */
public interface RemoteOnlineCountService {

    /**
     * Unlike the other queries it takes no parameter, so the count is not narrowed by any query
     * filter.
     */
    OnlineResponse sysRealOnlineCount();

    /**
     * 获取在线人数
     * @param param 在线人数查询参数
     */
    OnlineResponse realOnlineCount(RealOnlineCountParam param);

    /**
     * 获取延迟一定时间的在线人数
     * @param param 在线人数查询参数
     * @param second 延迟秒数
     */
    OnlineResponse qryDelayedOnlineCount(RealOnlineCountParam param,Long second);

    /**
     * 获取员工IM长连接信息
     *
     * @param empType 员工类型
     */
    OnlineResponse qryEmpConnCount(String empType);
}
