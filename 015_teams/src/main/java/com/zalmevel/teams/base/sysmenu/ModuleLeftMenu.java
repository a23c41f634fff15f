package com.zalmevel.teams.base.sysmenu;

import java.io.Serializable;

/**
 * An entry of a user's left module menu (RemoteUserMenuService).
 */
public class ModuleLeftMenu implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
