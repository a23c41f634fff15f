/*
 * Implements MailApprovalRunnableService so that every method returns null without reading its
 * arguments. Callers using this class must therefore expect a null MailResult.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.EmailSendVo;
import com.zalmevel.mail.send.entity.MailApproveButtonEntity;
import com.zalmevel.mail.send.entity.MailResult;

import java.util.List;

public class MailApprovalRunnableDefaultServiceImpl  implements MailApprovalRunnableService{
    @Override
    public MailResult sendApprovalMail(EmailSendVo emailSendVo) {
        return null;
    }

    @Override
    public MailResult getMailApproveButtons(List<MailApproveButtonEntity> mailApproveButtonEntitys, String tenantKey) {
        return null;
    }

    /**
     * This overload also takes the detachable flag and the organization and user ids, but it
     * ignores them and returns null, just as the two-argument form does.
     */
    @Override
    public MailResult getMailApproveButtons(List<MailApproveButtonEntity> mailApproveButtonEntitys, String tenantKey, Boolean isDetachable, Long organizationId, Long currentUserId) {
        return null;
    }
}
