package com.zalmevel.meeting.api.entity;

import java.io.Serializable;

/**
 * The meeting module's base settings of a tenant.
 */
public class MeetingBaseSet implements Serializable {

    /**
     * Kept fixed so serialized settings still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
