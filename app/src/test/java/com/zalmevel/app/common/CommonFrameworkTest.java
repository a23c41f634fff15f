package com.zalmevel.app.common;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.datarule.run.rule.msg.RunRuleMsg;
import com.zalmevel.teams.remote.wechat.DefaultRemoteWxConvertService;
import com.zalmevel.teams.remote.wechat.RemoteWxConvertService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/** The framework pieces of 000_common the parts' jobs rest on, in the running program. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CommonFrameworkTest {

    @Autowired
    RunRuleMsg msgRule;

    @Test
    void rpcReferenceFieldHoldsTheFallback() throws Exception {
        // no WeChat server in the program: the message rule's field gets 017's fallback
        RemoteWxConvertService wxConvert = (RemoteWxConvertService) ReflectionTestUtils.getField(
                (Object) AopTestUtils.getUltimateTargetObject(msgRule), "remoteWxConvertService");
        assertThat(wxConvert).isInstanceOf(DefaultRemoteWxConvertService.class);
        assertThat(wxConvert.isNeedConvert("t1")).isFalse();
    }
}
