package com.zalmevel.meeting.api.entity;

import java.io.Serializable;

/**
 * A meeting with its room usage, as the room usage service keeps it.
 */
public class MeetingDetail implements Serializable {

    /**
     * Kept fixed so serialized meetings still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
