package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.domain.BeForceLogoutInfo;

/**
 * 连接状态
 */
public interface ConnectionStatusListener {
    /**
     * 连接状态变化
     *
     * @param connectionStatus 具体参见枚举
     * @see com.zalmevel.teams.constant.ConnectionStatus
     */
    void onChanged(ConnectionStatus connectionStatus);


    /**
     * 被踢下线
     */
    void onKicked(BeForceLogoutInfo kickInfo);

    /**
     * 被T出团队
     */
    void onBeKickOutTeam();
}
