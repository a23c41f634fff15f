/*
 * Stub implementation of the online-count report that does nothing and returns null for every
 * type.
 */
package com.zalmevel.teams.domain.online;

import com.zalmevel.common.base.entity.result.WeaResult;

public class RemoteDefaultBasicOnlineService implements RemoteBasicOnlineService {

    @Override
    public WeaResult sysOnlineCount(String type) {
        return null;
    }
}
