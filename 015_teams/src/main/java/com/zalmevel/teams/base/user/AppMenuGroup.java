package com.zalmevel.teams.base.user;

import java.io.Serializable;

/**
 * A group of a user's application menus (RemoteUserMenuService).
 */
public class AppMenuGroup implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
