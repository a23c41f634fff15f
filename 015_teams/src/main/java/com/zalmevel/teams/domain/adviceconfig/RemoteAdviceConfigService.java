/*
 * Remote operations on advice configs: deleting them by employee, adding full or simple ones,
 * agreeing to or refusing an advice apply, handling the unbind callback, removing an info link and
 * checking a whitelist.
 */
package com.zalmevel.teams.domain.adviceconfig;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface RemoteAdviceConfigService {

    void deleteByempIds(List<Long> idList);

    void deleteByempId(Long employeeId);
    
    AdviceConfig addAdviceConfig(String tenantKey,Long employeeId);

    void addSimpleAdviceConfig(String tenantKey, List<SimpleEmployee> simpleEmployeeList);

    /**
     * Returns a String, while refusedAdviceApply returns WeaResult<Boolean>.
     */
    String agreeRmAdviceApply(String tenantKey, SimpleEmployee SimpleOwner, Long adviceConfigId, Long adviceInfoId);

    WeaResult<Boolean> refusedAdviceApply(String tenantKey, SimpleEmployee SimpleOwner, Long adviceConfigId, Long adviceInfoId);

    WeaResult<Boolean> adviceUnbindApplyCallback(AdviceApplyCallbackDto callbackDto);

    void removeAdviceInfoLink(Long adviceInfoId);

    String checkAdviceWhiteList(JSONObject params);

}
