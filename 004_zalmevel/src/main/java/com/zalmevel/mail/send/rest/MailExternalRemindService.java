/*
 * Declares sending of reminder mail from an EmailTaskObj, either plain or with template
 * replacement, and general sending from an EmailSendVo, each reporting through MailResult. A
 * separate method returns a string-to-string map.
 */
package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.EmailSendVo;
import com.zalmevel.mail.send.entity.EmailTaskObj;
import com.zalmevel.mail.send.entity.MailResult;

import java.util.Map;

public interface MailExternalRemindService {

    /**
     * 提醒类邮件发送接口
     * @param emailTaskObj 邮件任务对象
     */
    MailResult mailRemind(EmailTaskObj emailTaskObj);

    /**
     * 提醒类邮件(含模板替换)发送接口
     * @param emailTaskObj 邮件任务对象
     */
    MailResult mailRemindByTemplate(EmailTaskObj emailTaskObj);

    /**
     * 邮件发送接口
     * @param emailSendVo
     */
    MailResult mailSend(EmailSendVo emailSendVo);

    /**
     * 获取返送邮件依赖的jar包路径信息
     * @return
     */
    Map<String, String> getSendMailJarPath();

}
