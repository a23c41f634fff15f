/*
 * Default RemoteMeetingVideoSetService: getMeetingVideoSet reports false for any employee and
 * tenant, and both getMeetingVideoSDKInfo overloads, which take the video id as a Long or as a
 * String, return null.
 */
package com.zalmevel.teams.client.room.remote;

import java.util.Map;

public class MeetingDefaultRemoteMeetingVideoSetService implements RemoteMeetingVideoSetService {

    @Override
    public boolean getMeetingVideoSet(Long selectEmployeeId, String tenantKey) {
        return false;
    }

    @Override
    public Map<String, String> getMeetingVideoSDKInfo(Long selectEmployeeId, Long mtVideoId, String tenantKey) {
        return null;
    }

    @Override
    public Map<String, String> getMeetingVideoSDKInfo(Long selectEmployeeId, String mtVideoId, String tenantKey) {
        return null;
    }
}
