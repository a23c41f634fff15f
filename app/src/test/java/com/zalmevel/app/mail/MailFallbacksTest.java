/*
 * Checks that, with no mail server, the fields marked @RpcReference on an object autowired through
 * the application context receive the mail module's default implementations, and that each method
 * answers locally without a remote call. MailCaller is a plain object, not a bean, so only
 * autowireBean fills its fields. Most methods answer null, some answer an empty result, and for
 * void methods the check is that the call does not throw.
 */
package com.zalmevel.app.mail;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.mail.send.entity.EmailSendVo;
import com.zalmevel.mail.send.entity.MailExternalVo;
import com.zalmevel.mail.send.entity.MailForIcs;
import com.zalmevel.mail.send.entity.MailInternalVo;
import com.zalmevel.mail.send.rest.MailApprovalRunnableDefaultServiceImpl;
import com.zalmevel.mail.send.rest.MailApprovalRunnableService;
import com.zalmevel.mail.send.rest.MailInternalSendRunnableDefaultServiceImpl;
import com.zalmevel.mail.send.rest.MailInternalSendRunnableService;
import com.zalmevel.mail.send.rest.MailPlaceHolderDefaultServiceImpl;
import com.zalmevel.mail.send.rest.MailPlaceHolderService;
import com.zalmevel.mail.send.rest.MailSendForSalaryDefaultServiceImpl;
import com.zalmevel.mail.send.rest.MailSendForSalaryService;
import com.zalmevel.mail.send.rest.MailSendWorkDefaultServiceImpl;
import com.zalmevel.mail.send.rest.MailSendWorkService;
import com.zalmevel.teams.domain.crm.common.entity.CrmEntity;
import com.zalmevel.teams.domain.email.RemoteEmailSendMessageService;
import com.zalmevel.teams.sender.client.msg.email.EmailTaskObj;
import com.zalmevel.teams.sender.client.service.EmailClientDefaultServiceImpl;
import com.zalmevel.teams.sender.client.service.EmailClientService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/**
 * 004's mail services in the running program: with no mail server, a caller's @RpcReference fields get the
 * *DefaultServiceImpl fallbacks, and RemoteEmailSendMessageService (no provider, no fallback) its default methods.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MailFallbacksTest {

    @Autowired
    ApplicationContext context;

    /**
     * Holds one reference per mail contract; it is filled by the test rather than created by the
     * context.
     */
    static class MailCaller {
        @RpcReference MailApprovalRunnableService approval;
        @RpcReference MailInternalSendRunnableService internal;
        @RpcReference MailPlaceHolderService placeHolder;
        @RpcReference MailSendForSalaryService salary;
        @RpcReference MailSendWorkService work;
        @RpcReference EmailClientService emailClient;
        @RpcReference RemoteEmailSendMessageService emailSendMessage;
    }

    @Test
    void fallbacksAnswer() throws Exception {
        MailCaller caller = new MailCaller();
        // autowireBean injects into an existing instance without registering it as a bean, so each
        // run gets its own references.
        context.getAutowireCapableBeanFactory().autowireBean(caller);
        assertThat(caller.approval).isInstanceOf(MailApprovalRunnableDefaultServiceImpl.class);
        assertThat(caller.internal).isInstanceOf(MailInternalSendRunnableDefaultServiceImpl.class);
        assertThat(caller.placeHolder).isInstanceOf(MailPlaceHolderDefaultServiceImpl.class);
        assertThat(caller.salary).isInstanceOf(MailSendForSalaryDefaultServiceImpl.class);
        assertThat(caller.work).isInstanceOf(MailSendWorkDefaultServiceImpl.class);
        // emailSendMessage gets no type check, since no implementation class is named for it; only
        // its answers are checked below.
        assertThat(caller.emailClient).isInstanceOf(EmailClientDefaultServiceImpl.class);

        assertThat(caller.approval.sendApprovalMail(new EmailSendVo())).isNull();
        assertThat(caller.approval.getMailApproveButtons(Collections.emptyList(), "t1", false, 1L, 1L)).isNull();
        assertThat(caller.internal.sendInternalMail(new MailInternalVo())).isNull();
        assertThat(caller.placeHolder.setPlaceHolder(1, "zh_CN", "b1")).isNull();
        assertThat(caller.placeHolder.setPlaceHolder(1, "1", 0, "zh_CN", "b1")).isNull();
        // This EmailTaskObj is the sender client's type; sendRemindMail takes the mail module's
        // own EmailTaskObj, hence the fully qualified name on the next call but one.
        assertThat(caller.salary.mailSendByHtml(new EmailTaskObj("t1", "pay slip", "<p>slip</p>", "a@example.com"))).isNull();
        assertThat(caller.work.getTemplatePlaceHolder("t1", 1, "b1", 1L, 1, "zh_CN")).isNull();
        assertThat(caller.work.sendRemindMail(new com.zalmevel.mail.send.entity.EmailTaskObj())).isNull();
        assertThat(caller.work.sendIcsMail(new MailForIcs())).isNull();
        // the interface's own default: an empty result, not null
        assertThat(caller.work.sendPersonalExternalMail(new MailExternalVo())).isNotNull();
        assertThat(caller.emailClient.sendEmail(1L, "tpl", Collections.emptyList(), Arrays.asList("a@example.com"))).isNull();
        assertThat(caller.emailClient.findTemplateContent(1L)).isNull();
        // cleanData returns nothing, so the check is that the call does not throw.
        caller.emailClient.cleanData(Arrays.asList("t1"));

        assertThat(caller.emailSendMessage.findEmailInfos(Collections.emptyList())).isNull();
        // Unlike the null answers around it, this method answers with an empty result.
        assertThat(caller.emailSendMessage.findAllModuleAddNumberInfo("t1")).isEmpty();
        assertThat(caller.emailSendMessage.getEmailInfoByid(1L)).isNull();
        // A void call on a bare CrmEntity; it must return without throwing.
        caller.emailSendMessage.synCustomerAndContactEmailToMongo(new CrmEntity());
    }
}
