package com.zalmevel.teams.base.appmgmt.config;

import java.io.Serializable;

/**
 * An application management setting kept in sync between menus (RemoteSysMenuService).
 */
public class AppManageConfig implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
