package com.zalmevel.teams.client.room.open;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.meeting.api.entity.MeetingRoom;

import java.io.IOException;
import java.util.Date;

/**
 * Room operations exposed to external callers; every operation returns a WeaResult, and tenantKey
 * scopes the queries.
 */
public interface RemoteRoomOpenService {

    /**
     * 查询会议室
     * @param userId
     * @param meetingRoom
     * @param tenantKey
     * @return
     */
    WeaResult queryRooms(Long userId, MeetingRoom meetingRoom, String tenantKey);

    /**
     * 创建会议室
     * @param userId
     * @param room
     * @return
     */
    WeaResult createRoom(Long userId, MeetingRoom room);

    /**
     * 更新会议室
     * @param userId
     * @param roomId
     * @param propertyName
     * @param propertyValue
     * @return
     */
    WeaResult updateRoom(Long userId, Long roomId, String propertyName, String propertyValue);

    /**
     * 删除会议室
     * @param userId
     * @param roomId
     * @return
     */
    WeaResult softDelete(Long userId, Long roomId);

    /**
     * 外部同步会议数据
     * @param start
     * @param end
     * @param tenantKey
     * @param currentUserId
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    WeaResult queryEvents(Date start, Date end, String tenantKey, Long currentUserId) throws IOException, ClassNotFoundException;
}
