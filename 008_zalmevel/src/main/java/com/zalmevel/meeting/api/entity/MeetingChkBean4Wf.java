package com.zalmevel.meeting.api.entity;

import java.io.Serializable;

/**
 * A meeting that a workflow checks (room and time conflicts) before it goes on.
 */
public class MeetingChkBean4Wf implements Serializable {

    /**
     * Kept fixed so serialized check beans still read after changes.
     */
    private static final long serialVersionUID = 1L;
}
