/*
 * Implements RemoteSurveyService with bodies that do no work: the two void methods return at once
 * and the four lookups return null, so no survey name, selector list or field map is ever
 * produced.
 */
package com.zalmevel.teams.formreport.remote;

import java.util.List;
import java.util.Map;

/**
 * 默认空实现：所有方法不执行任何操作，返回 null。
 */
public class DefaultRemoteSurveyService implements RemoteSurveyService {

    @Override
    public String getSurveyCateName(Long formId) {
        return null;
    }

    @Override
    public void updateWorkflowId(Long workflowId, Long cateId) { return; }

    @Override
    public Map<String, Object> querySurveyIdByRequestId(Long requestId) {
        return null;
    }

    @Override
    public Map<String, String> querySurveyById(Long id) {
        return null;
    }

    @Override
    public List<Long> querySelectors(Long configId) { return null; }

    @Override
    public void updateSurveyStatus(Long configId, String status) {
        return;
    }

}
