/*
 * Starts the application and checks the bean that the context hands out for each of the seven
 * WeChat service interfaces. Each bean must be the class named "Default" plus the interface's
 * simple name. The test then calls three of these beans to pin the answers they give when no
 * WeChat server is reachable.
 */
package com.zalmevel.app.wechat;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.domain.wechat.RemoteAccesstokenService;
import com.zalmevel.teams.domain.wechat.RemoteWechatConvertService;
import com.zalmevel.teams.remote.wechat.RemoteAddressBookService;
import com.zalmevel.teams.remote.wechat.RemoteAuthorizitionApplicationService;
import com.zalmevel.teams.remote.wechat.RemoteHrmWechatService;
import com.zalmevel.teams.remote.wechat.RemoteWechatService;
import com.zalmevel.teams.remote.wechat.RemoteWxConvertService;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/** 017's WeChat services in the running program: with no WeChat server, their Default* fallbacks answer. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WechatFallbacksTest {

    @Autowired
    ApplicationContext context;

    @Test
    void fallbacksAnswer() throws Exception {
        for (Class<?> service : Arrays.asList(RemoteWechatService.class, RemoteAddressBookService.class,
                RemoteAuthorizitionApplicationService.class, RemoteHrmWechatService.class, RemoteWxConvertService.class,
                RemoteAccesstokenService.class, RemoteWechatConvertService.class)) {
            // Only the simple names are compared, so a class with the expected name in any package
            // passes.
            assertThat(context.getBean(service).getClass().getSimpleName()).isEqualTo("Default" + service.getSimpleName());
        }
        // 020's message rule asks whether WeChat names need converting
        assertThat(context.getBean(RemoteWxConvertService.class).isNeedConvert("t1")).isFalse();
        // The address-book fallback gives null, not an empty list, so callers must check for null.
        assertThat(context.getBean(RemoteAddressBookService.class).queryBatch(Arrays.asList("a"), null, "t1")).isNull();
        WeaResult<Boolean> install = context.getBean(RemoteAuthorizitionApplicationService.class)
                .checkTenantHasInstallAppByStringType("t1", "attend");
        // The install fallback marks the call as unsuccessful while its data still says installed;
        // a caller that reads only getData sees true.
        assertThat(install.isStatus()).isFalse();
        assertThat(install.getData()).isTrue();
    }
}
