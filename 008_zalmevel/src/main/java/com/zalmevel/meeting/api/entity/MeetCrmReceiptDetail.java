package com.zalmevel.meeting.api.entity;

import java.io.Serializable;

/**
 * A CRM contact's receipt of a meeting invitation.
 */
public class MeetCrmReceiptDetail implements Serializable {

    /**
     * Kept fixed so serialized receipts still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
