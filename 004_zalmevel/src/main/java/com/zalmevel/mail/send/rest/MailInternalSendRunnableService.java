/*
 * Declares one operation that takes a MailInternalVo and returns its outcome as a MailResult.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.MailInternalVo;
import com.zalmevel.mail.send.entity.MailResult;

public interface MailInternalSendRunnableService {

    /**
     * 内部发信 - 邮件发送接口
     * @param mailInternalVo
     * @return
     */
    MailResult sendInternalMail(MailInternalVo mailInternalVo);

}
