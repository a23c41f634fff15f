package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.EmailTaskObj;
import com.zalmevel.mail.send.entity.MailExternalVo;
import com.zalmevel.mail.send.entity.MailForIcs;
import com.zalmevel.mail.send.entity.MailResult;

import java.util.List;

/**
 * Enterprise mail operations: template placeholders, reminder mail and ics mail. Only
 * sendPersonalExternalMail has a default body.
 */
public interface MailSendWorkService {

    /**
     * 企业邮相关方法
     * @param tenantKey
     * @param moduleType
     * @param businessId
     * @param businessNodeId
     * @param remindType
     * @param language
     * @return
     * @throws Exception
     */
    List<String> getTemplatePlaceHolder(String tenantKey, Integer moduleType, String businessId, Long businessNodeId, Integer remindType, String language) throws Exception;

    /**
     * @param emailTaskObj
     * @return
     */
    MailResult sendRemindMail(EmailTaskObj emailTaskObj);

    /**
     * ics发送
     * @param mailForIcs
     * @return
     */
    MailResult sendIcsMail(MailForIcs mailForIcs);

    /**
     * 发送三方邮箱邮件
     * @param mailExternalVo
     * @return
     */
    default MailResult sendPersonalExternalMail(MailExternalVo mailExternalVo) {
        // Returns an empty, non-null MailResult, unlike the stub implementations here, which
        // return null.
        return new MailResult();
    }
}
