/*
 * Implements RemoteAttendMachineService without doing any work. Methods with a return type give
 * null, and the void sync and status-update methods have empty bodies. Nothing is stored between
 * calls, so the order in which callers sync records and then update status or results makes no
 * difference here.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.MachineResult;
import com.zalmevel.teams.attend.entity.machine.AttendMachineReissueDto;
import com.zalmevel.teams.attend.entity.machine.AttendMachineReissueInfo;
import com.zalmevel.teams.attend.enums.AttendMachineType;

import java.util.List;
import java.util.Map;

public class DefaultRemoteAttendMachineService implements RemoteAttendMachineService {

    @Override
    public MachineResult check(String paramType, String userId, String type, String deviceId, String signTime) {
        return null;
    }

    @Override
    public MachineResult queryAttendStatus(String paramType, String userId, String deviceId) {
        return null;
    }

    @Override
    public MachineResult handleNewUser(Map<String, Object> params) {
        return null;
    }

    @Override
    public AttendMachineReissueInfo queyReissueCardDate(String deviceId) {
        return null;
    }

    @Override
    public void syncReissueCard(List<AttendMachineReissueInfo> machineReissueInfoList, String deviceId, String blkNo) {

    }

    @Override
    public void syncReissueCard(AttendMachineReissueDto machineReissueDto) {

    }

    @Override
    public AttendMachineType getAttendMachineType(String deviceId) {
        return null;
    }

    /**
     * 同步人员信息
     */
    @Override
    public WeaResult syncEmp(Map<String, Object> map) {
        return null;
    }

    /**
     * 根据syncLogId更新状态
     */
    @Override
    public void updateStatusBySyncLogId(Map<String, Object> conditionMap, String syncStatus) {

    }

    @Override
    public void updateSuccessResultBySyncLogId(Map<String, Object> conditionMap, List<String> userIds, int currentQueueSize) {

    }

    @Override
    public void updateFailResultBySyncLogId(String tenantKey, Long syncLogId, String failResult) {

    }
}
