/*
 * Declares a lookup of one SystemRemind by tenant key and type string.
 */
package com.zalmevel.teams.domain.remind.system;

import com.zalmevel.teams.sysremind.SystemRemind;

public interface RemoteSystemRemindService {
    public SystemRemind querySystemRemindByType(String tenantKey, String type);
}
