package com.zalmevel.teams.domain.invite;

import java.io.Serializable;

/**
 * A record of a tenant's user import (RemoteUsersImportRecService).
 */
public class UsersImportRec implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
