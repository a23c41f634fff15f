package com.zalmevel.teams.imlib;

import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;

// Connection events, sent from the IM service to the client.
interface IConnectionStatusListener {
    void onBeKickOutTeam();
    void onChanged(int status);
    void onKicked(in BeForceLogoutObject forceLoginInfo);
}
