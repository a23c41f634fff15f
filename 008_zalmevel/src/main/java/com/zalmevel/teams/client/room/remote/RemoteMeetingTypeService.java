/*
 * Declares meeting type lookups: all types of one source, or the types matching a condition map
 * built by the caller.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.meeting.api.entity.MeetingType;

import java.util.List;
import java.util.Map;

public interface RemoteMeetingTypeService {
    List<MeetingType> queryAllTypes(String fromSource);

    /**
     * 查询可用的会议分类----根据参数条件
     *
     * @param param
     * @return
     */
    List<MeetingType> queryCanUseTypes(Map param);
}
