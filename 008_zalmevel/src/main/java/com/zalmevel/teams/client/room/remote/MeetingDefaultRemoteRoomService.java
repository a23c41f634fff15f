/*
 * Default RemoteRoomService: every query ignores its arguments and returns null rather than an
 * empty list or map, and clearData does nothing. Callers must check results for null before
 * iterating.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.meeting.api.entity.MeetingRoom;
import com.zalmevel.teams.client.room.domain.Event;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public class MeetingDefaultRemoteRoomService implements RemoteRoomService {

    @Override
    public List<MeetingRoom> queryAllRooms(String tenantKey) {
        return null;
    }

    @Override
    public List<MeetingRoom> queryRoomsByIds(List<Long> ids) {
        return null;
    }

    @Override
    public Map<String, List> queryResourcesAndEvents(SimpleEmployee currentUser, Event eventObject, String loadGroup) {
        return null;
    }

    /**
     * The empty body leaves the data of every listed tenant as it was, and it does not fail on a
     * null or empty list.
     */
    @Override
    public void clearData(List<String> tenantKeys) {

    }

    @Override
    public List<Long> getHrmidsByRoomIds(List<String> ids, String tenantKey) {
        return null;
    }

    @Override
    public List<MeetingRoom> queryCanUseRooms(Map params) {
        return null;
    }
}
