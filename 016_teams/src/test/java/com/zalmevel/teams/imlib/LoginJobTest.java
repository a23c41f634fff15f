package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.im.core.IMEngine;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: set-up, login (token from the IM api, resources from its summary), logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void setUpLoginAndLogout() throws Exception {
        WeaverIMClient client = ImTestSupport.startClient("ada");

        // a login without uid is refused before anything is sent
        ImTestSupport.LoginResult refused = new ImTestSupport.LoginResult();
        client.loginIm("c1", "", 1, refused);
        assertSame(ErrorMsg.PARAM_ERROR_MSG, refused.error);

        User me = ImTestSupport.login(client, "c1", "u1");
        assertEquals("u1", me.getUid());
        assertEquals(ConnectionStatus.CONNECTED, client.getConnectionStatus());
        assertEquals("ada", SharedPreferencesUtil.getLoginName());
        // the summary's resources came in at login: message templates and the system groups
        ImTestSupport.await("resources", () -> IMDatabase.getInstance().sysGroupDao().loadSysGroupById(1) != null);
        assertEquals("Friends", client.loadSysGroupById(1).name);

        client.logoutIm();
        assertEquals(ConnectionStatus.LOGOUT, client.getConnectionStatus());
        assertEquals("", SharedPreferencesUtil.getLoginCid());
        ImTestSupport.await("engine logout", () -> !IMEngine.getInstance().IsConnected());

        // set up without an app key, the engine refuses the login: it ends in an error, not in a wait
        client.initImClient("", "app-ticket", "ada", "device-1");
        ImTestSupport.LoginResult failed = new ImTestSupport.LoginResult();
        client.loginIm("c1", "u1", 1, failed);
        ImTestSupport.await("login error", () -> failed.error != null);
    }
}
