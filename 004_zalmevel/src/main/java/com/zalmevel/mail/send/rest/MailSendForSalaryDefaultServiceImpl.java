/*
 * Implements MailSendForSalaryService; mailSendByHtml returns a null MsgResult whatever
 * EmailTaskObj it receives.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.teams.sender.client.msg.email.EmailTaskObj;
import com.zalmevel.teams.sender.client.po.MsgResult;

public class MailSendForSalaryDefaultServiceImpl implements MailSendForSalaryService {
    @Override
    public MsgResult mailSendByHtml(EmailTaskObj emailTaskObj) {
        return null;
    }
}
