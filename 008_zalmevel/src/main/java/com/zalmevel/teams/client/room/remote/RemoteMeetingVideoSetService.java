package com.zalmevel.teams.client.room.remote;

import java.util.Map;

/**
 * 会议视频设置
 *
 */
public interface RemoteMeetingVideoSetService {

    /**
     * 判断是否允许创建视频会议
     * @param currentUser
     * @return
     */
    boolean getMeetingVideoSet(Long currentUser, String fromSource);




    /**
     * 获取视频会议基本信息sdk
     * @param agendaId
     * @param currentUser
     * @return
     */
    Map<String,String> getMeetingVideoSDKInfo(Long agendaId, Long currentUser,String fromSource);

    /**
     *获取视频会议管理sdk
     * @param agendaId
     * @param signMeetingText
     * @return
     */
    Map<String,String> getMeetingVideoSDKInfo(Long agendaId, String signMeetingText,String fromSource);
}
