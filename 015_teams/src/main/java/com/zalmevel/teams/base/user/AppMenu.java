package com.zalmevel.teams.base.user;

import java.io.Serializable;

/**
 * An application menu of a user (RemoteUserMenuService).
 */
public class AppMenu implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
