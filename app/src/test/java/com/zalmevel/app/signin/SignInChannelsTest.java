/*
 * Each test builds a CAS login query for one channel, usually with a code fetched for zhangsan
 * from the service on port 18081, and sends it to the running app's /cas/login. It then hands the
 * response to signedIn or refused, which read the ETEAMSID through CasSignInTest helpers. Some
 * tests also call a channel's validator, or the security context cache, directly. All tests share
 * the beans and the passport server started once in services().
 */
package com.zalmevel.app.signin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.common.cache.LoadingCache;
import com.zalmevel.app.SignIn;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.stubs.passport.PassportServer;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.dingding.DefaultDingCodeValidator;
import com.zalmevel.teams.security.dingding.DingCodeValidationException;
import com.zalmevel.teams.security.feishu.DefaultFeishuValidator;
import com.zalmevel.teams.security.feishu.FeishuAuthenticationToken;
import com.zalmevel.teams.security.feishu.FeishuValidationException;
import com.zalmevel.teams.security.thirdApplication.ThirdAuthenticationToken;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The other sign-in channels of WeaverCasProviderConfiguration, at the CAS callback with a
 * loginType: each third-party service (a stand-in) issues a code for zhangsan, the channel's
 * provider and validator sign him in, and the new ETEAMSID (the login channel first) reaches a
 * protected path.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SignInChannelsTest {

    /**
     * Random port chosen by SpringBootTest; signIn and signedIn build their URLs on it.
     */
    @LocalServerPort
    int port;

    @Autowired
    SecurityContextCache securityContextCache;

    @Autowired
    MemcacheClient<String> tokenCache;

    @Autowired
    DefaultDingCodeValidator dingCodeValidator;

    @BeforeAll
    static void services() {
        PassportServer.ensureStarted(PassportServer.DEFAULT_PORT);
    }

    HttpResponse<String> signIn(String query) {
        return SignIn.get("http://localhost:" + port + "/cas/login?" + query);
    }

    /**
     * Asks the service on 18081 for a code issued to zhangsan on the given channel; the response
     * body is used as the code.
     */
    static String code(String channel) {
        return SignIn.get("http://127.0.0.1:18081/third/" + channel + "/code?account=zhangsan").body();
    }

    /**
     * A sign-in counts only when the callback answers 302 and sets an ETEAMSID that starts with
     * the channel and an underscore and ends with _200001, as in wechat_..._200001. That ID, sent
     * to the protected path, must then give 404, the status the test takes as getting through.
     */
    String signedIn(HttpResponse<String> response, String loginChannel) throws Exception {
        assertThat(response.statusCode()).isEqualTo(302);
        String eteamsId = CasSignInTest.eteamsIdOf(response);
        assertThat(eteamsId).startsWith(loginChannel + "_").endsWith("_200001");
        assertThat(CasSignInTest.get("http://localhost:" + port + CasSignInTest.PROTECTED, eteamsId).statusCode()).isEqualTo(404);
        return eteamsId;
    }

    /**
     * A refused sign-in still redirects, but to the login page on 18081, and it sets no ETEAMSID.
     */
    static void refused(HttpResponse<String> response) {
        assertThat(response.statusCode()).isEqualTo(302);
        assertThat(response.headers().firstValue("Location")).hasValue("http://127.0.0.1:18081/login");
        assertThat(CasSignInTest.eteamsIdOf(response)).isNull();
    }

    @Test
    void wechat() throws Exception {
        signedIn(signIn("loginType=wechat&code=" + code("wechat")), "wechat");
    }

    @Test
    void wechatOpenIdOfABoundUserSignsInAndAnUnboundOneGoesToBinding() throws Exception {
        signedIn(signIn("loginType=wechatOpenId&openId=o-zhangsan-openid"), "wechatOpenId");
        // An openId with no bound user is redirected to bindService, which receives the openId as
        // a parameter.
        HttpResponse<String> unbound = signIn("loginType=wechatOpenId&openId=o-unknown");
        assertThat(unbound.headers().firstValue("Location")).hasValue("http://127.0.0.1:18081/bindService?openId=o-unknown");
    }

    @Test
    void wechatPc() throws Exception {
        signedIn(signIn("loginType=wechatPC&auth_code=" + code("wechatPC")), "wechatPC");
    }

    @Test
    void dingTalkAndAWrongDingTalkCode() throws Exception {
        signedIn(signIn("loginType=dingding&code=" + code("dingding")), "dingding");
        refused(signIn("loginType=dingding&code=not-issued"));
        // Called directly with the principal form code_dingType, a code that was never issued must
        // throw DingCodeValidationException.
        assertThatThrownBy(() -> dingCodeValidator.validate("not-issued_dingType", null)).isInstanceOf(DingCodeValidationException.class);
    }

    @Test
    void feishu() throws Exception {
        signedIn(signIn("loginType=feishu&code=" + code("feishu")), "feishu");
        // The token's details hold authenticated and employeeId but no userId, and that gap alone
        // must make DefaultFeishuValidator throw.
        Map<String, Object> withoutUserId = new HashMap<>(Map.of("authenticated", true, "employeeId", 200001L));
        assertThatThrownBy(() -> new DefaultFeishuValidator().validate(new FeishuAuthenticationToken("c", "c_isFeishu", null, "c", withoutUserId), null))
                .isInstanceOf(FeishuValidationException.class);
    }

    @Test
    void fetionAndAnUnknownFetionToken() throws Exception {
        String contact = "&appId=app1&enterId=zalmevel&contactId=fx-contact-zhangsan";
        // The fetion channel's ETEAMSID starts with wechatWork_, not fetion_.
        signedIn(signIn("loginType=fetion&token=" + code("fetion") + contact), "wechatWork");
        refused(signIn("loginType=fetion&token=not-issued" + contact));
        String wangwusToken = SignIn.get("http://127.0.0.1:18081/third/fetion/code?account=wangwu").body();
        // A token issued to wangwu is refused when it is sent with zhangsan's contactId.
        refused(signIn("loginType=fetion&token=" + wangwusToken + contact));
    }

    @Test
    void pcFetion() throws Exception {
        signedIn(signIn("loginType=pcfetion&code=" + code("pcfetion")), "pcfetion");
    }

    @Test
    void smsFetionWithTheUsersPhoneOnly() throws Exception {
        // The same kind of code is refused with 13900000000 and accepted with 13800000001; each
        // attempt fetches its own code.
        refused(signIn("loginType=smsfetion&phone=13900000000&code=" + code("smsfetion")));
        signedIn(signIn("loginType=smsfetion&phone=13800000001&code=" + code("smsfetion")), "smsfetion");
    }

    @Test
    void innerLoginOfAnEncryptedUserAndTenant() throws Exception {
        // ECB with PKCS5 padding and a 16-byte key, which is AES-128. The same Cipher serves both
        // values because doFinal returns it to its initialised state.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"));
        String userid = Base64.getEncoder().encodeToString(aes.doFinal("100001".getBytes(StandardCharsets.UTF_8)));
        String tenantKey = Base64.getEncoder().encodeToString(aes.doFinal("zalmevel".getBytes(StandardCharsets.UTF_8)));
        // Base64 output may contain +, / and =, so both values go through SignIn.encode before
        // they enter the query.
        signedIn(signIn("loginType=innerLogin&code=inner&userid=" + SignIn.encode(userid) + "&tenantKey=" + SignIn.encode(tenantKey)),
                "innerLogin");
    }

    @Test
    void thirdApplicationAndItsSessionRebuiltFromMemcached() throws Exception {
        String eteamsId = signedIn(signIn("loginType=third&code=" + code("third")), "third");
        ((LoadingCache<?, ?>) ReflectionTestUtils.getField(securityContextCache, "cache")).invalidate(eteamsId);
        // Together with the reflective invalidate above, this clears the session from the private
        // LoadingCache and from tokenCache, so the context that get returns cannot come from
        // either entry. It must still carry a ThirdAuthenticationToken.
        tokenCache.delete(eteamsId);
        assertThat(securityContextCache.get(eteamsId).getAuthentication()).isInstanceOf(ThirdAuthenticationToken.class);
    }

    @Test
    void teambition() throws Exception {
        signedIn(signIn("loginType=teambition&code=" + code("teambition")), "teambition");
    }

    @Test
    void openApiLoginToken() throws Exception {
        signedIn(signIn("loginType=openapi&etLoginToken=" + code("openapi")), "openapi");
    }

    @Test
    void andfx() throws Exception {
        signedIn(signIn("loginType=andfx&code=" + code("andfx")), "andfx");
    }
}
