/*
 * Default RemoteMeetingBaseService in which every method ignores its arguments and returns a
 * neutral value by return type: 0 for counts, false for boolean outcomes, and null for beans,
 * maps, lists and WeaResults. No state is kept. The class logger is used only by checkMeeting4Wf,
 * which logs a fixed message announcing entry into the fallback class before returning null.
 * Callers of the methods that return lists and maps get null rather than empty collections, so
 * they must check for null before iterating or looking up keys.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.component.form.item.WeaFormOption;
import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.mybatis.permission.model.PermissionShareBean;
import com.zalmevel.meeting.api.entity.MeetingChkBean4Wf;
import com.zalmevel.meeting.api.entity.MeetingDetailExtend;
import com.zalmevel.meeting.api.entity.MeetingPermissionBean;
import com.zalmevel.meeting.api.entity.MeetingReceiptMember;
import com.zalmevel.meeting.api.entity.MeetingRemoteBean;
import com.zalmevel.meeting.api.entity.MeetingWfResult;
import com.zalmevel.meeting.api.entity.OperateTypeEnum;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeetingDefaultRemoteMeetingBaseService implements RemoteMeetingBaseService {

    private static final Logger logger = LoggerFactory.getLogger(MeetingDefaultRemoteMeetingBaseService.class);

    /**
     * Zero is returned for any employee and tenant, which is the same as a real empty count.
     */
    @Override
    public int getMeetingCount(Long selectEmployeeId, String tenantKey) {
        return 0;
    }

    @Override
    public int getMeetingUnReadCount(Long selectEmployeeId, String tenantKey) {
        return 0;
    }

    /**
     * Null for any agenda id, so there is no permission bean to read.
     */
    @Override
    public MeetingPermissionBean getMeetingPermissionByAgendId(Long selectEmployeeId, String tenantKey, Long agendId) {
        return null;
    }

    /**
     * Ignores both requestId and mtId and returns null, like the agenda-id lookup.
     */
    @Override
    public MeetingPermissionBean getMeetingPermissionByRequestId(Long selectEmployeeId, String tenantKey, Long requestId, Long mtId) {
        return null;
    }

    /**
     * False here means no meeting was removed for any agenda id.
     */
    @Override
    public boolean deleteMeetingByAgendId(Long selectEmployeeId, String tenantKey, Long agendId) {
        return false;
    }

    @Override
    public boolean changeMeetingByAgendId(Long selectEmployeeId, String tenantKey, Long agendId, MeetingRemoteBean meetingRemoteBean) {
        return false;
    }

    /**
     * Returns null rather than an empty map, so a caller cannot read conflict entries without a
     * null check.
     */
    @Override
    public Map roomAttrConflict(Long selectEmployeeId, String tenantKey, String address, String hrmids, Date beginDatetime, Date endDatetime) {
        return null;
    }

    /**
     * The overload that takes a FormDataDto returns a null WeaResult, while the overload without
     * it returns false. Neither changes any meeting.
     */
    @Override
    public WeaResult operateMeeting(MeetingRemoteBean meetingRemoteBean, MeetingDetailExtend meetingDetailExtend, OperateTypeEnum operateType, Long nodeId, FormDataDto formDataDto) {
        return null;
    }

    @Override
    public boolean operateMeeting(MeetingRemoteBean meetingRemoteBean, MeetingDetailExtend meetingDetailExtend, OperateTypeEnum operateType, Long nodeId) {
        return false;
    }


    @Override
    public Map checkMeeting(MeetingRemoteBean meetingRemoteBean, MeetingDetailExtend meetingDetailExtend) {
        return null;
    }

    /**
     * The log line is this class's only side effect and runs on every call, but the caller still
     * receives no MeetingWfResult, so canSub and msg cannot be read.
     */
    @Override
    public MeetingWfResult checkMeeting4Wf(MeetingChkBean4Wf meetingChkBean4Wf, String tenantKey) {
        logger.info("------进入降级类-----------------");
        return null;
    }

    @Override
    public WeaResult getMeetingFields(MeetingRemoteBean meetingRemoteBean) {
        return null;
    }

    @Override
    public WeaResult getCustomMeetingField(String tenantKey, Long userId) {
        return null;
    }

    /**
     * Both overloads, with or without mtId, return null instead of a list of options.
     */
    @Override
    public List<WeaFormOption> getMeetingStatusOptions(OperateTypeEnum operateTypeEnum, int languageId, String tenant_key) {
        return null;
    }

    @Override
    public List<WeaFormOption> getMeetingStatusOptions(OperateTypeEnum operateTypeEnum, int languageId, String tenant_key, Long mtId) {
        return null;
    }

    @Override
    public WeaResult getMeetingReceiptMemberFields(String tenant_key,Long userId) {
        return null;
    }

    @Override
    public WeaResult operateMeetingReceiptMember(MeetingReceiptMember meetingReceiptMember,String tenant_key,Long userId) {
        return null;
    }

    @Override
    public List<PermissionShareBean> findPermission(PermissionShareBean permissionShareBean) {
        return null;
    }


    /**
     * Null rather than an empty map, even when ids is empty.
     */
    @Override
    public Map<Long, String> queryNamesByTypeIds(List<Long> ids, String tenantKey) {
        return null;
    }

    @Override
    public List<MeetingRemoteBean> getMeetingInfo(List<Long> mtIds, String tenantKey, Long userId) {
        return null;
    }

    /**
     * No status is changed, and false is returned for any mtId and status value.
     */
    @Override
    public boolean changeMeetingStatus(Long mtId, int status, String tenantKey, Long userId) {
        return false;
    }
}
