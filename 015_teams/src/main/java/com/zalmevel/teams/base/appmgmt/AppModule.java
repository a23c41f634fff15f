package com.zalmevel.teams.base.appmgmt;

import java.io.Serializable;

/**
 * An application module listed in an application category (AppCategory, RemoteAppModuleService).
 */
public class AppModule implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
