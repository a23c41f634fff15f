/*
 * Default RemoteRoomOpenService in which every method ignores its arguments and returns null, so
 * nothing is queried, created, updated or deleted. Callers must treat a null WeaResult as having
 * no result.
 */
package com.zalmevel.teams.client.room.open;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.meeting.api.entity.MeetingRoom;

import java.io.IOException;
import java.util.Date;

public class MeetingDefaultRemoteRoomOpenService implements RemoteRoomOpenService {
    @Override
    public WeaResult queryRooms(Long userId, MeetingRoom filter, String tenantKey) {
        return null;
    }

    @Override
    public WeaResult createRoom(Long userId, MeetingRoom room) {
        return null;
    }

    @Override
    public WeaResult updateRoom(Long userId, Long roomId, String propertyName, String propertyValue) {
        return null;
    }

    @Override
    public WeaResult softDelete(Long userId, Long roomId) {
        return null;
    }


    /**
     * Declares IOException and ClassNotFoundException to match the interface, but the body only
     * returns null and throws neither.
     */
    @Override
    public WeaResult queryEvents(Date start, Date end, String tenantKey, Long currentUserId) throws IOException, ClassNotFoundException {
        return null;
    }
}
