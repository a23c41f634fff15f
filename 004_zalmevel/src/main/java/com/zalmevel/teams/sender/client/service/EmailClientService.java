/*
 * Declares email client operations: sending by template id with content, file ids and recipient
 * addresses; reading template content; saving detail keyed by message, comment, business and
 * employee ids; and per-tenant data cleaning.
 */
package com.zalmevel.teams.sender.client.service;

import com.zalmevel.teams.sender.client.po.MsgResult;

import java.util.List;

public interface EmailClientService {

    MsgResult sendEmail(Long templateId, String templateContent, List<Long> fileIds, List<String> toList);

    String findTemplateContent(Long templateId);

    MsgResult saveEmailDetail(Long messageId, Long commentId, Long busniessId, Long employeeId, String tenantKey, String module);

    void cleanData(List<String> tenantKeys);

}
