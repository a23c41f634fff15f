package com.zalmevel.teams.client.room.domain;

import java.io.Serializable;

/**
 * An event booked in a meeting room.
 */
public class Event implements Serializable {

    /**
     * Kept fixed so serialized events still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
