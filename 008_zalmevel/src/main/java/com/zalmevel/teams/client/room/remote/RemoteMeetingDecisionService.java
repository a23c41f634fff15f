package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.esb.component.base.formDataUtil.dto.data.EsbFormData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

/**
 * Remote interface for meeting decisions. The employee is passed both as a SimpleEmployee and as a
 * separate id, and the interface does not link the two values. Callers should pass matching
 * values.
 */
public interface RemoteMeetingDecisionService {

    /**
     * 提交会议决策基础&扩展信息
     *
     * @param esbFormData
     * @param fromSource
     * @param currentUser
     * @param currentUserId
     * @return
     */
    WeaResult submitMtDecision(EsbFormData esbFormData, String fromSource, SimpleEmployee currentUser, Long currentUserId);

    /**
     * 获取会议决策基础&扩展信息
     *
     * @param fromSource
     * @param currentUserId
     * @return
     */
    WeaResult getMtDecisionFields(String fromSource, Long currentUserId);

}
