/*
 * Declares one send operation that takes the sender-client EmailTaskObj, with its subject, HTML
 * body and recipient lists, and returns a MsgResult.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.teams.sender.client.msg.email.EmailTaskObj;
import com.zalmevel.teams.sender.client.po.MsgResult;

public interface MailSendForSalaryService {

    /**
     *  发送薪资工资条邮件接口
     * @param emailTaskObj
     * @return
     */
    MsgResult mailSendByHtml(EmailTaskObj emailTaskObj);
}
