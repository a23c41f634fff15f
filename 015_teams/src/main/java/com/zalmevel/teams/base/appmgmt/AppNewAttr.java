package com.zalmevel.teams.base.appmgmt;

import java.io.Serializable;

/**
 * The "new" mark of an application for a user (RemoteAppModuleService).
 */
public class AppNewAttr implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
