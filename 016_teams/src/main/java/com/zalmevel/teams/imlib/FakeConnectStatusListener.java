package com.zalmevel.teams.imlib;

import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;

/**
 * Stands in for the connection listener until the app's one is set (NativeClient.getConnectionStatusListener):
 * drops every event.
 */
public class FakeConnectStatusListener extends IConnectionStatusListener.Stub {

    /**
     * Every method is empty, so events that arrive before the app's listener is set are lost, not
     * queued.
     */
    @Override
    public void onBeKickOutTeam() {
    }

    @Override
    public void onChanged(int status) {
    }

    @Override
    public void onKicked(BeForceLogoutObject forceLoginInfo) {
    }
}
