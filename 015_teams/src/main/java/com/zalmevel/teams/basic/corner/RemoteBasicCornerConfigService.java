/*
 * Declares a remote query that takes a CornerConfig and a SimpleEmployee and returns string-keyed
 * integer counts wrapped in a WeaResult.
 */
package com.zalmevel.teams.basic.corner;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

public interface RemoteBasicCornerConfigService {

    WeaResult<Map<String, Integer>>
    queryModuleCornerCount(CornerConfig cornerConfig, SimpleEmployee simpleEmployee);
}
