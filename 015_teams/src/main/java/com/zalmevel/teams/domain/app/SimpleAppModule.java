package com.zalmevel.teams.domain.app;

import java.io.Serializable;

/**
 * An application module in short (RemoteAppModuleService).
 */
public class SimpleAppModule implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
