package com.zalmevel.teams.domain.subscribe;

import java.io.Serializable;

/**
 * A content subscription setting (RemoteSubscribeConfigService).
 */
public class SubscribeConfig implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
