package com.zalmevel.teams.domain.appSync;

import java.io.Serializable;

/**
 * An object of the application sync (RemoteLicenseRemindService).
 */
public class SyncObj implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
