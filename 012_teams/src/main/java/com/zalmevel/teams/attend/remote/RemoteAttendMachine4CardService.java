/*
 * Declares card-machine operations that take a machine number, user number and tenant key and
 * return MachineResult, plus an insert driven by a parameter map.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.MachineResult;

import java.util.Map;

public interface RemoteAttendMachine4CardService {

    public MachineResult check(String machineNo, String userNo, String tenantKey, String token, String actionType);

    MachineResult queryAttendStatus(String machineNo, String userNo, String tenantKey);

    MachineResult insertMachineTimecard(String tenantKey, Map<String, Object> params);

    /**
     * Overload of check with a trailing parameter map after the five string arguments.
     */
    MachineResult check(String machineNo, String userNo, String tenantKey, String token,
            String actionType, Map<String, Object> params);

}
