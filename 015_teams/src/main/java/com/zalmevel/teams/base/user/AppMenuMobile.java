package com.zalmevel.teams.base.user;

import java.io.Serializable;

/**
 * A user's application menu on mobile (RemoteUserMenuService).
 */
public class AppMenuMobile implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
