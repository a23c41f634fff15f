package com.zalmevel.teams.client.room.remote;

import com.zalmevel.meeting.api.entity.MeetingDetail;
import com.zalmevel.teams.client.room.domain.RoomUsageBean;
import com.zalmevel.teams.domain.EntityType;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 会议室预订基础远程接口
 *
 */
public interface RemoteRoomUsageService {

    /**
     * 根据分类创建合适的带有会议室占用信息
     * @param meetingDetail
     * @return
     */
    MeetingDetail createRoomUsage(MeetingDetail meetingDetail);
    /**
     * Single-detail counterpart of createBakRoomUsages. It returns a MeetingDetail, while the
     * batch form returns an Integer.
     */
    MeetingDetail createBakRoomUsage(MeetingDetail meetingDetail);

    /**
     * Batch form of createBakRoomUsage. Unlike the single-detail method it returns an Integer
     * rather than the details, so any generated values are not handed back through the return
     * value.
     */
    Integer createBakRoomUsages(List<MeetingDetail> meetingDetail);

    /**
     * 创建会议室预占用与流程无关联的自定义表单会议
     *
     * @param meetingDetails
     * @return
     */
    Integer createRoomUsages(List<MeetingDetail> meetingDetails);

    /**
     * 根据分类删除合适的带有会议室占用信息
     * @param agendaId 日程id
     * @param fromSource 分类
     */
    void deleteByAgendaId(Long agendaId, String fromSource);

    /**
     * 根据分类删除合适的带有会议室占用信息
     * @param agendaIds 日程ids
     * @param fromSource 分类
     */
    void deleteByAgendaIds(List<Long> agendaIds, String fromSource);


    /**
     * 根据条件查询流程占用会议室
     * @param meetingDetail
     * @return
     */
    List<MeetingDetail> queryRoomUsages(MeetingDetail meetingDetail);

    /**
     * 根据条件查询和日程有冲突的会议室
     * @param meetingDetail
     * @return
     */
    List<MeetingDetail> queryRoomUsagesForConflict(MeetingDetail meetingDetail);


    /**
     * 根据条件批量查询冲突的会议室
     * @param meetingDetail
     * @return
     */
    Map<Long, List<MeetingDetail>> queryMultiRoomUsagesForConflict(RoomUsageBean meetingDetail);

    /**
     * 查询指定日期之后的会议室预订
     * @param fromSource
     * @param entityType
     * @param currUserId
     * @param beginDate
     * @return
     */
    List<MeetingDetail> queryRoomUsageAfterDate(String fromSource, EntityType entityType, Long currUserId, Date beginDate);

    /**
     * 根据议程更新会议室议程
     * @param meetingDetail
     */
    void updateRoomUsage(MeetingDetail meetingDetail);

    /**
     * 根据议程更新会议室议程
     * @param meetingDetails
     */
    void updateRoomUsages(List<MeetingDetail> meetingDetails);

    /**
     * 根据日程类型更新会议室议程
     * @param agendaIds
     * @param fromSource
     * @param agendaName
     */
    void updateRoomUsageAgendaName(Long agendaIds, String fromSource,String agendaName);


    /**
     * 根据日程ids查询日程详细信息
     * @param agendaIds
     * @return
     */
    List<MeetingDetail> getDetailByAgendaIds(Collection<Long> agendaIds);


}
