package com.zalmevel.teams.domain.invite;

import java.io.Serializable;

/**
 * A synced employee to send the invitation mail or SMS to (RemoteInviteService).
 */
public class SyncEmpInfo implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
