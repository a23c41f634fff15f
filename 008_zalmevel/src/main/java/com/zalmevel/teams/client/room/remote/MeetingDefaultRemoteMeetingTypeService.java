/*
 * Default RemoteMeetingTypeService whose two queries ignore the tenant key and the parameter map,
 * and return null instead of a list of MeetingType.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.meeting.api.entity.MeetingType;

import java.util.List;
import java.util.Map;

public class MeetingDefaultRemoteMeetingTypeService implements RemoteMeetingTypeService {



    @Override
    public List<MeetingType> queryAllTypes(String tenantKey) {
        return null;
    }

    @Override
    public List<MeetingType> queryCanUseTypes(Map params) {
        return null;
    }


}
