/*
 * Default RemoteMeetingDecisionService. Both methods ignore the form data, tenant, employee and
 * meeting id, and return null, so neither submitting a decision nor looking up its fields yields a
 * WeaResult.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.esb.component.base.formDataUtil.dto.data.EsbFormData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class MeetingDefaultRemoteDecisionService implements RemoteMeetingDecisionService {
    @Override
    public WeaResult submitMtDecision(EsbFormData esbFormData, String tenant_key, SimpleEmployee simpleEmployee, Long mtId) {
        return null;
    }

    @Override
    public WeaResult getMtDecisionFields(String tenant_key, Long userId) {
        return null;
    }
}
