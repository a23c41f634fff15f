package com.zalmevel.teams.imlib.module;

import java.util.List;

/**
 * The request of a user status query (sent as JSON): whose status, for which device type (0 all) and status
 * (0 any).
 */
public class GetUserStatusParam {
    /**
     * The field names are the JSON keys of the request, so renaming one changes what is sent.
     */
    private final int dev;
    private final int status;
    private final List<User> users;

    public GetUserStatusParam(int dev, int status, List<User> users) {
        this.dev = dev;
        this.status = status;
        this.users = users;
    }
}
