package com.zalmevel.teams.domain.topic;

import java.io.Serializable;

/**
 * One feature topic to update (RemoteTopicService).
 */
public class UpdateEcodeTopicParam implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
