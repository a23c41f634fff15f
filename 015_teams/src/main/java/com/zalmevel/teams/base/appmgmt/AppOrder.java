package com.zalmevel.teams.base.appmgmt;

import java.io.Serializable;

/**
 * The order of an application in a mixed menu (RemoteAppModuleService).
 */
public class AppOrder implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
