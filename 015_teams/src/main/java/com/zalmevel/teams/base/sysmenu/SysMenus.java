package com.zalmevel.teams.base.sysmenu;

import java.io.Serializable;

/**
 * A system menu (RemoteAppModuleService, RemoteFreeService, RemoteSysMenuService).
 */
public class SysMenus implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
