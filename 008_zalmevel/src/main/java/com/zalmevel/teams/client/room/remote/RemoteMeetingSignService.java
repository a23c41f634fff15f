/*
 * Declares the single sign-in operation, which takes a MeetingSign and reports its outcome as a
 * WeaResult.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.meeting.api.entity.MeetingSign;

public interface RemoteMeetingSignService {

    /**
     * 会议签到
     *
     * @param meetingSign
     * @return
     */
    WeaResult signMeeting(MeetingSign meetingSign);
}
