/*
 * Declares attendance machine operations: check-in and status queries, new user handling, reissue
 * card lookup and sync, machine type per tenant, and employee sync. Employee sync is tracked
 * through a sync log, which three separate methods update: with a status, with success keys, or
 * with a failure message.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.MachineResult;
import com.zalmevel.teams.attend.entity.machine.AttendMachineReissueDto;
import com.zalmevel.teams.attend.entity.machine.AttendMachineReissueInfo;
import com.zalmevel.teams.attend.enums.AttendMachineType;

import java.util.List;
import java.util.Map;

public interface RemoteAttendMachineService {

    public MachineResult check(String machineNo, String userNo, String tenantKey, String token, String actionType);

    MachineResult queryAttendStatus(String machineNo, String userNo, String tenantKey);

    MachineResult handleNewUser(Map<String, Object> params);

    /**
     * Takes only a user number and no tenant key, unlike the other lookups here.
     */
    AttendMachineReissueInfo queyReissueCardDate(String userNo);

    void syncReissueCard(List<AttendMachineReissueInfo> attendMachineReissueInfoList, String tenantKey, String tokenType);

    /**
     * Single-DTO form of syncReissueCard; the list form instead passes the tenant key and token
     * type separately.
     */
    void syncReissueCard(AttendMachineReissueDto reissueCardMap);

    AttendMachineType getAttendMachineType(String tenantKey);

    WeaResult syncEmp(Map<String, Object> paramMap);

    void updateStatusBySyncLogId(Map<String, Object> paramMap, String logId);

    /**
     * Records the successful keys with an int status, while updateFailResultBySyncLogId records an
     * operator and message against a log id.
     */
    void updateSuccessResultBySyncLogId(Map<String, Object> paramMap, List<String> successKeys, int status);

    void updateFailResultBySyncLogId(String logId, Long operator, String msg);

}
