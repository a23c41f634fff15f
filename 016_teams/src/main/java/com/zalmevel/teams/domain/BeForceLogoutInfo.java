package com.zalmevel.teams.domain;

import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.module.LoginDeviceInfo;

/**
 * The session that forced this client off (or that a login warns about), as the app sees it: the other device,
 * its address, device type, login time and client version.
 */
public class BeForceLogoutInfo {
    public LoginDeviceInfo deviceInfo;
    public long ip;
    public int dev;
    public long loginTime;
    public String clientVersion;

    /**
     * The fields are copied one by one into camelCase names. deviceInfo is the same object as the
     * source's, not a copy.
     */
    public static BeForceLogoutInfo transformBeForceLogoutObject(BeForceLogoutObject object) {
        BeForceLogoutInfo info = new BeForceLogoutInfo();
        info.deviceInfo = object.deviceInfo;
        info.ip = object.ip;
        info.dev = object.dev;
        info.loginTime = object.login_time;
        info.clientVersion = object.cli_version;
        return info;
    }
}
