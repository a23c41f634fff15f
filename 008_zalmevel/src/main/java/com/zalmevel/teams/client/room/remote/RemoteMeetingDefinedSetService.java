package com.zalmevel.teams.client.room.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 会议自定义表单设置基础远程接口
 *
 */
public interface RemoteMeetingDefinedSetService {

    /**
     * 保存会议配置选项
     *
     * @param currentUserId    ---当前用户id
     * @param fromSource       ---集成id
     * @param meetingFormId    ---会议流程id
     * @param defineTypeEnum   ---会议配置选项枚举
     * @param meetingFieldId   ---会议与流程字段关联Id
     * @param meetingOptionId  ---会议与流程字段选项关联Id
     * @param meetingSelectId  ---会议选择列表id
     * @return
     */
    int saveMeetingDefinedSetInfo(Long currentUserId, String fromSource, Long meetingFormId,
                                  Integer defineTypeEnum, Long meetingFieldId, Long meetingOptionId, Long meetingSelectId);





    /**
     * 获取会议配置的选项
     *
     * @param currentEmployee
     * @return
     */
    boolean getMeetingDefinedSetInfo(SimpleEmployee currentEmployee);




    /**
     * 获取会议对应工作流的自定义字段
     *
     * @param currentEmployee
     * @param definedTypeEnum
     * @param fromSource
     * @return
     */
    List<Map> getMeetingFieldFormsByCondition(SimpleEmployee currentEmployee, Integer definedTypeEnum, String fromSource);

}
