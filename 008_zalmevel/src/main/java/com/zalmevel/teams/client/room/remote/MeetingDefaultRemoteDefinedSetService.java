/*
 * Default RemoteMeetingDefinedSetService: saving reports a fixed -3, the lookup reports false, and
 * the field-form query yields an empty list. No argument is read.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetingDefaultRemoteDefinedSetService implements RemoteMeetingDefinedSetService {
    @Override
    public int saveMeetingDefinedSetInfo(Long selectEmployeeId, String tenantKey, Long orgId, Integer openAdvanc, Long ebFormId, Long serviceSubFormId, Long topicSubFormId) {
        // Returns the same constant for every input and stores nothing.
        return -3;
    }

    @Override
    public boolean getMeetingDefinedSetInfo(SimpleEmployee simpleEmployee) {
        return false;
    }

    @Override
    public List<Map> getMeetingFieldFormsByCondition(SimpleEmployee simpleEmployee, Integer groupType, String fieldName) {
        // Builds a new empty list on each call, so a caller that adds to it does not affect other
        // callers.
        return new ArrayList<>();
    }
}
