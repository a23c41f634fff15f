package com.zalmevel.teams.base.applicationcustom;

import java.io.Serializable;

/**
 * A custom application built on a system menu (RemoteApplicationCustomService).
 */
public class ApplicationCustom implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
