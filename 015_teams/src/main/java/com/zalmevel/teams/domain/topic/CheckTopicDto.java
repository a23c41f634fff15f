package com.zalmevel.teams.domain.topic;

import java.io.Serializable;

/**
 * The check result of a feature's topic type (RemoteTopicService).
 */
public class CheckTopicDto implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
