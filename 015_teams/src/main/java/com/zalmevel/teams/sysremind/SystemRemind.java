package com.zalmevel.teams.sysremind;

import java.io.Serializable;

/**
 * A tenant's system reminder of one type (RemoteSystemRemindService).
 */
public class SystemRemind implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
