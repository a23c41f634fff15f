package com.zalmevel.teams.domain.menus;

import java.io.Serializable;

/**
 * A system menu in short (RemoteMenuService).
 */
public class SimpleSysMenus implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
