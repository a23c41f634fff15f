/*
 * Implements the meeting sign-in contract with a body that returns null for every MeetingSign, so
 * callers receive no WeaResult to inspect.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.meeting.api.entity.MeetingSign;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeetingDefaultRemoteSignService implements RemoteMeetingSignService {
    private static final Logger logger = LoggerFactory.getLogger(MeetingDefaultRemoteSignService.class);

    @Override
    public WeaResult signMeeting(MeetingSign meetingSign) {
        return null;
    }
}
