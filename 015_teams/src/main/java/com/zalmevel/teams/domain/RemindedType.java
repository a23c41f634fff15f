package com.zalmevel.teams.domain;

import java.io.Serializable;

/**
 * What a personal reminder is about, old and new (RemotePersonalRemindService.saveOrUpdate).
 */
public class RemindedType implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
