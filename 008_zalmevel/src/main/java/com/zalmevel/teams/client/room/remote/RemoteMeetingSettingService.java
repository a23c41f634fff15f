package com.zalmevel.teams.client.room.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.meeting.api.entity.E9InitWorkflowData;
import com.zalmevel.meeting.api.entity.MeetingBaseSet;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 会议设置
 *
 */
public interface RemoteMeetingSettingService {

    /**
     * 根据会议类型获取重复会议创建的提前天数
     *
     * @param fromSourceList
     * @return
     */
    @Deprecated
    Map<String, Integer> getRepeatBeforeDays(List<String> fromSourceList);

    /**
     * 根据会议类型获取会议设置信息
     * @param fromSourceList
     *
     */
    @Deprecated
    MeetingBaseSet getMeetingBaseSetInfo(String fromSourceList);

    /**
     * 更新会议设置
     *
     * @param beforeDays
     */
    boolean updateMeetingBaseSetInfo(Integer beforeDays, Integer afterMinutes, Integer isShowOpinion, String fromSource, Long currentUser);

    /**
     * 根据会议类型获取会议设置信息
     *
     * @param fromSource
     * @param isTask
     * @return
     */
    MeetingBaseSet getMeetingBaseSetInfo(String fromSource, Long isTask);

    /**
     * 根据会议类型获取重复会议创建的提前天数
     *
     * @param fromSourceList
     * @return
     */
    Map<String, Integer> getRepeatBeforeDays(List<String> fromSourceList, String fromSource, Long partnerId);

    /**
     * 初始化创建e9会议流程的接口
     * @param manDatas 需要创建的数据
     * @param isCreate true 为创建流程  false为更新流程
     * @param refDatas 如果需要做流程关联，可传参
     * @param workFlowId
     * @param formId
     * @param fromSource
     * @return
     */
    WeaResult initE9MtWorkFlow(List<E9InitWorkflowData> manDatas, Boolean isCreate, E9InitWorkflowData refDatas, Long workFlowId, Long formId, String fromSource);

    /**
     * 初始化默认数据
     */
    boolean initTenantKeyData(SimpleEmployee employee);
    
    /**
     * 开通企微默认数据
     */
    WeaResult openEnterpriseWeChat(Boolean isOpenProgram, SimpleEmployee employee);
}
