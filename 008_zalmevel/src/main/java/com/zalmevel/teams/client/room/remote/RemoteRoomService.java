/*
 * Declares meeting room reads keyed by source, by ids or by a parameter map, plus per-source data
 * cleanup and a lookup of the employee ids that have permission on given rooms.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.meeting.api.entity.MeetingRoom;
import com.zalmevel.teams.client.room.domain.Event;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteRoomService {
    List<MeetingRoom> queryAllRooms(String fromSource);

    List<MeetingRoom> queryRoomsByIds(List<Long> ids);

    /**
     * The result groups raw, untyped lists under string keys, so callers must know which keys the
     * implementation fills.
     */
    Map<String, List> queryResourcesAndEvents(SimpleEmployee user, Event e, String fromSource);

    /**
     * 根据会议来源清理数据
     *
     * @param fromSources 会议来源
     */
    void clearData(List<String> fromSources);

    /**
     * 根据roomIds查询hrmids
     *
     * @param roomids
     * @return 有权限人员ids
     */
    List<Long> getHrmidsByRoomIds(List<String> roomids, String fromSource);

    /**
     * 查询可用的会议室---根据参数条件
     *
     * @param param
     * @return
     */
    List<MeetingRoom> queryCanUseRooms(Map param);
}
