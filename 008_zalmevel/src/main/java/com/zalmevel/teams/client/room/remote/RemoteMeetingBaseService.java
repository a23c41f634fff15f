package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.component.form.item.WeaFormOption;
import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.dto.data.FormDataDtoParam;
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

/**
 * 会议基础远程接口
 *
 */
public interface RemoteMeetingBaseService {

    /**
     * 获取我的会议数量
     *
     * @param userId
     * @param fromSource 会议来源
     * @return
     */
    int getMeetingCount(Long userId, String fromSource);

    /**
     * 获取我的会议未阅读数量
     *
     * @param userId
     * @param fromSource 会议来源
     * @return
     */
    int getMeetingUnReadCount(Long userId, String fromSource);

    /**
     * 根据会议议程id获取会议权限信息
     *
     * @param userId
     * @param agendaId
     * @return
     */
    MeetingPermissionBean getMeetingPermissionByAgendId(Long userId, String fromSource, Long agendaId);

    /**
     * 根据workflowId 和requestId 获取会议信息
     *
     * @param userId
     * @param fromSource 会议来源
     * @param requestId
     * @return
     */
    MeetingPermissionBean getMeetingPermissionByRequestId(Long userId, String fromSource, Long workflowId, Long requestId);

    /**
     * 根据会议议程Id删除会议
     *
     * @param userId
     * @param fromSource
     * @param agendId
     * @return
     */
    boolean deleteMeetingByAgendId(Long userId, String fromSource, Long agendId);

    /**
     * 根据议程id更新会议信息
     *
     * @param userId
     * @param fromSource
     * @param agendId
     * @param meeting
     * @return
     */
    boolean changeMeetingByAgendId(Long userId, String fromSource, Long agendId, MeetingRemoteBean meeting);

    /**
     * 时间、地点有冲突的使用参数description和conflictFlag返回冲突原因和标识
     *
     * @param userId
     * @param fromSource
     * @param roomId
     * @param agendaId
     * @param startDate
     * @param endDate
     * @return
     */
    Map roomAttrConflict(Long userId, String fromSource, String roomId, String agendaId, Date startDate, Date endDate);


    /**
     * 根据枚举操作会议（创建会议、会议修改、会议取消）
     *
     * @param meeting
     * @param meetingDetailExtend
     * @param type
     * @param currentUserId
     * @param formData            表单信息
     * @return
     */
    @Deprecated
    WeaResult operateMeeting(MeetingRemoteBean meeting, MeetingDetailExtend meetingDetailExtend, OperateTypeEnum type, Long currentUserId, FormDataDto formData);

    /**
     * Overload taking FormDataDtoParam instead of the deprecated FormDataDto. Implementations do
     * not have to provide it, because the default body returns null. Callers therefore have to
     * handle a null WeaResult unless the implementation overrides this method. Overload resolution
     * depends on the static type of formData. A null literal matches both the FormDataDto and
     * FormDataDtoParam overloads, so the call is ambiguous and must be cast to pick one.
     */
    default WeaResult operateMeeting(MeetingRemoteBean meeting, MeetingDetailExtend meetingDetailExtend, OperateTypeEnum type, Long currentUserId, FormDataDtoParam formData) {
        return null;
    }


    /**
     * 根据枚举操作会议（创建会议、会议修改、会议取消）【流程集成】
     *
     * @param meeting
     * @param meetingDetailExtend
     * @param type
     * @param currentUserId
     * @return 新建的会议trueFalse
     */
    boolean operateMeeting(MeetingRemoteBean meeting, MeetingDetailExtend meetingDetailExtend, OperateTypeEnum type, Long currentUserId);


    /**
     * 检测【创建、修改会议】
     *
     * @param meeting
     * @param meetingDetailExtend
     * @return
     */
    Map checkMeeting(MeetingRemoteBean meeting, MeetingDetailExtend meetingDetailExtend);

    /**
     * 【流程集成】流程节点前附加操作时创建或修改会议实现检测
     *
     * @return
     */
    MeetingWfResult checkMeeting4Wf(MeetingChkBean4Wf meetingChkBean, String fromSource);

    /**
     * 获取工作流表单数据的基础信息和扩展信息的信息
     *
     * @param meeting
     * @return
     */
    WeaResult getMeetingFields(MeetingRemoteBean meeting);


    /**
     * 获取自定义字段基础信息
     *
     * @param fromSource
     * @param currentUserId
     * @return
     */
    WeaResult getCustomMeetingField(String fromSource, Long currentUserId);

    /**
     * 新版会议态下拉选项
     *
     * @param operateTypeEnum
     * @param meetingStatus
     * @param fromSource
     * @return
     */
    List<WeaFormOption> getMeetingStatusOptions(OperateTypeEnum operateTypeEnum, int meetingStatus, String fromSource);

    /**
     * 新版会议态下拉选项
     *
     * @param operateTypeEnum
     * @param meetingStatus
     * @param fromSource
     * @param currentUserId
     * @return
     */
    List<WeaFormOption> getMeetingStatusOptions(OperateTypeEnum operateTypeEnum, int meetingStatus, String fromSource, Long currentUserId);

    /**
     * 获取会议送达人反馈模板基础信息
     *
     * @param fromSource
     * @param currentUserId
     * @return
     */
    WeaResult getMeetingReceiptMemberFields(String fromSource, Long currentUserId);

    /**
     * 根据操作类型对会议送达人反馈进行操作
     *
     * @param meetingReceiptMember
     * @param fromSource
     * @param currentUserId
     * @return
     */
    WeaResult operateMeetingReceiptMember(MeetingReceiptMember meetingReceiptMember, String fromSource, Long currentUserId);


    /**
     * 根据类型id查询对应名称
     *
     * @param typeIds
     * @param fromSource
     * @return
     */
    Map<Long, String> queryNamesByTypeIds(List<Long> typeIds, String fromSource);

    /**
     * 会议管理权限查询
     *
     * @param permissionShareBean
     * @return
     */
    List<PermissionShareBean> findPermission(PermissionShareBean permissionShareBean);

    /**
     * 根据会议ids获取会议基本信息
     *
     * @param ids
     * @param type
     * @param userId
     * @return
     */
    List<MeetingRemoteBean> getMeetingInfo(List<Long> ids, String type, Long userId);

    /**
     * 会议签到
     * @param meetingId
     * @param signinType
     * @param type 会议来源
     * @param userId 当前用户ID
     * @return
     */
    boolean changeMeetingStatus(Long meetingId, int signinType, String type, Long userId);
}
