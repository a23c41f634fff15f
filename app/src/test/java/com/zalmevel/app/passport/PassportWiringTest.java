package com.zalmevel.app.passport;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.client.third.WeaverThirdLoginService;
import com.zalmevel.teams.api.remote.RemotePassportService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * 011's passport contract in the running program: 006's WeaverThirdLoginService gets its @RpcReference
 * RemotePassportService. The program holds no passport provider and 011 no fallback, so a call answers
 * as one to a remote service with no server.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PassportWiringTest {

    @Autowired
    WeaverThirdLoginService thirdLoginService;

    @Test
    void theSignInServiceHoldsThePassportReference() {
        // thirdLoginService may be a proxy. The field lives on the target object, so it is
        // unwrapped before the reflective read.
        Object target = AopTestUtils.getTargetObject(thirdLoginService);
        // Read by its field name. Renaming the field in WeaverThirdLoginService makes this read
        // fail at run time, not at compile time.
        RemotePassportService passport = (RemotePassportService) ReflectionTestUtils.getField(target, "remotePassportService");

        assertThat(passport).isNotNull();
        // The toString shows the field holds an RpcReference handle for the interface, not a
        // provider bean.
        assertThat(passport.toString()).isEqualTo("RpcReference(" + RemotePassportService.class.getName() + ")");
        // The missing provider shows only when a method is called, as an IllegalStateException;
        // startup and injection still succeed.
        assertThatThrownBy(() -> passport.checkUserExists("zhangsan"))
                .isInstanceOf(IllegalStateException.class)
                .hasMessageContaining("No provider of " + RemotePassportService.class.getName());
    }
}
