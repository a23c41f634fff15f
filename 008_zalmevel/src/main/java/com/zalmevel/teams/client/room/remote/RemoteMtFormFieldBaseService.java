/*
 * Declares one call that returns a newly created FormTableField for a source, a user id and
 * fromId.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.form.physical.entity.FormTableField;

public interface RemoteMtFormFieldBaseService {


    /**
     * 创建字段
     * @return
     */
    FormTableField saveFormFieldNew(String fromSource,Long currentUserId,String fromId);
}
