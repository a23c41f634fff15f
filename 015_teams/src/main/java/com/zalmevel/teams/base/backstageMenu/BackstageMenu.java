package com.zalmevel.teams.base.backstageMenu;

import java.io.Serializable;

/**
 * A menu of the administration backstage (RemoteMenuService).
 */
public class BackstageMenu implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
