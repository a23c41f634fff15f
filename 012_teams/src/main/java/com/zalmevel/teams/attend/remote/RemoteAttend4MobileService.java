/*
 * Declares three mobile-side calls that each take a loose parameter map and may throw checked
 * exceptions; two return EMTaskEntry lists wrapped in WeaResult, one returns a boolean flag.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.autoSign.EMTaskEntry;

import java.util.List;
import java.util.Map;

public interface RemoteAttend4MobileService {


    /**
     * 查询当前用户下的GPS工作轨迹任务
     */
    WeaResult<List<EMTaskEntry>> getAutoOrbitTaskList(Map<String, Object> params) throws Exception;


    /**
     * 禁用手机没有GPS信号无法签到
     */
    boolean noGpsDisableApp(Map<String, Object> params) throws Exception;

    /**
     * 自动签到任务列表
     */
    WeaResult<List<EMTaskEntry>> getAutoSignTaskList(Map<String, Object> params)
            throws Exception;
}
