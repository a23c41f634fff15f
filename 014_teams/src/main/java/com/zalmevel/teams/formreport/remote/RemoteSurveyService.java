package com.zalmevel.teams.formreport.remote;

import java.util.List;
import java.util.Map;

/**
 * Remote contract for surveys. Every method is deprecated, so new code should not call them.
 */
public interface RemoteSurveyService {
    /**
     * 获取问卷名称
     *
     * @param surveyId
     */
    @Deprecated
    String getSurveyCateName(Long surveyId);

    /**
     * 更新问卷中关联流程id
     *
     * @param surveyId
     * @param workflowId
     */
    @Deprecated
    void updateWorkflowId(Long surveyId, Long workflowId);

    /**
     * 根据查询id，获取问卷id
     *
     * @param surveyId
     */
    @Deprecated
    Map<String, Object> querySurveyIdByRequestId(Long surveyId);

    /**
     * 根据查询id，获取问卷
     *
     * @param surveyId
     */
    @Deprecated
    Map<String, String> querySurveyById(Long surveyId);

    /**
     * 获取人员刷新列表
     *
     * @param surveyId
     */
    @Deprecated
    List<Long> querySelectors(Long surveyId);

    /**
     * 修改问卷状态
     *
     * @param surveyId
     * @param status
     */
    @Deprecated
    void updateSurveyStatus(Long surveyId, String status);
}
