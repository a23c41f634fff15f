/*
 * Implements RemoteAttendMachine4CardService; every method ignores its device, user and time
 * strings and returns a null MachineResult.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.MachineResult;

import java.util.Map;

public class DefaultRemoteAttendMachine4CardServiceImpl implements RemoteAttendMachine4CardService {
    @Override
    public MachineResult check(String paramType, String userId, String type, String deviceId, String signTime) {
        return null;
    }

    @Override
    public MachineResult queryAttendStatus(String paramType, String userId, String deviceId) {
        return null;
    }

    @Override
    public MachineResult insertMachineTimecard(String deviceId, Map<String, Object> map) {
        return null;
    }

    @Override
    public MachineResult check(String paramType, String userId, String type, String deviceId, String signTime, Map<String, Object> map) {
        return null;
    }
}
