/*
 * Serializable type with no fields; only its serial version id is declared.
 */
package com.zalmevel.meeting.api.entity;

import java.io.Serializable;

/**
 * A meeting room.
 */
public class MeetingRoom implements Serializable {

    private static final long serialVersionUID = 1L;
}
