/*
 * Implements MailInternalSendRunnableService; sendInternalMail returns null whatever
 * MailInternalVo it receives.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.MailInternalVo;
import com.zalmevel.mail.send.entity.MailResult;

public class MailInternalSendRunnableDefaultServiceImpl implements MailInternalSendRunnableService {
    @Override
    public MailResult sendInternalMail(MailInternalVo mailInternalVo) {
        return null;
    }
}
