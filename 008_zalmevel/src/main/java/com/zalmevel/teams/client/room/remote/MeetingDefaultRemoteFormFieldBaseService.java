/*
 * Default RemoteMtFormFieldBaseService whose one method ignores the JSON text, user and tenant,
 * and returns null instead of a saved FormTableField.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.form.physical.entity.FormTableField;

public class MeetingDefaultRemoteFormFieldBaseService implements RemoteMtFormFieldBaseService {

    @Override
    public FormTableField saveFormFieldNew(String jsonObj, Long userId, String tenantKey) {
        return null;
    }
}
