package com.zalmevel.teams.domain.adviceconfig;

import java.io.Serializable;

/**
 * An employee's advice (guidance) configuration (RemoteAdviceConfigService).
 */
public class AdviceConfig implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
