/*
 * Implements MailSendWorkService, and each of its three overrides returns null.
 * sendPersonalExternalMail is not overridden, so it keeps the interface default, which returns a
 * new MailResult rather than null.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.EmailTaskObj;
import com.zalmevel.mail.send.entity.MailForIcs;
import com.zalmevel.mail.send.entity.MailResult;

import java.util.List;

public class MailSendWorkDefaultServiceImpl implements MailSendWorkService{

    @Override
    public List<String> getTemplatePlaceHolder(String tenantKey, Integer moduleType, String businessId, Long businessNodeId, Integer remindType, String language) throws Exception {
        // The method declares throws Exception but never throws; it returns null directly.
        return null;
    }

    @Override
    public MailResult sendRemindMail(EmailTaskObj emailTaskObj) {
        return null;
    }

    @Override
    public MailResult sendIcsMail(MailForIcs mailForIcs) {
        return null;
    }

}
