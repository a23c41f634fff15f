package com.zalmevel.teams.base.module;

import java.io.Serializable;

/**
 * A system module as the module lists show it (RemoteAppModuleService).
 */
public class BasicModule implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
