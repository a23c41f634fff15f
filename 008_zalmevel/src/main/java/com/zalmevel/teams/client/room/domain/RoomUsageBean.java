package com.zalmevel.teams.client.room.domain;

import java.io.Serializable;

/**
 * The rooms and times of a batch room-conflict query.
 */
public class RoomUsageBean implements Serializable {

    /**
     * Kept fixed so serialized usage queries still read after changes.
     */
    private static final long serialVersionUID = 1L;
}
