/*
 * Implements EmailClientService with no side effects: the two MsgResult methods and
 * findTemplateContent return null, and cleanData does nothing.
 */
package com.zalmevel.teams.sender.client.service;

import com.zalmevel.teams.sender.client.po.MsgResult;

import java.util.List;

public  class EmailClientDefaultServiceImpl implements EmailClientService {
    @Override
    public MsgResult sendEmail(Long templateId, String templateContent, List<Long> fileIds, List<String> toList) {
        return null;
    }

    @Override
    public String findTemplateContent(Long templateId) {
        return null;
    }

    @Override
    public MsgResult saveEmailDetail(Long messageId, Long commentId, Long busniessId, Long employeeId, String tenantKey, String module) {
        return null;
    }

    /**
     * The body is empty, so the data for the given tenant keys is left as it was.
     */
    @Override
    public void cleanData(List<String> tenantKeys) {

    }
}
