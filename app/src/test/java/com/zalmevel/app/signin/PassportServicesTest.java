/*
 * Calls the passport-backed services directly as beans rather than through HTTP. The passport
 * server is started once before all tests, and each test binds a mock request with a desktop
 * User-Agent so services that read the current request find one. Results are judged by the
 * returned maps and by whether the security-context cache holds a context for a session id. Some
 * tests also read or seed the in-process servers, such as the recorded sign-ins, device locks and
 * registered tenants. After each test the request attributes and security context are cleared.
 */
package com.zalmevel.app.signin;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.remote.WeaverCasTenantService;
import com.zalmevel.common.cas.client.third.ThirdLoginDetail;
import com.zalmevel.common.cas.client.third.WeaverCasIntunifyauthService;
import com.zalmevel.common.cas.client.third.WeaverThirdLoginService;
import com.zalmevel.stubs.passport.PassportServer;
import com.zalmevel.stubs.passport.RemoteBasicCommonStandIn;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.security.login.LoginService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The passport-backed services: LoginService (the passport's REST sign-in), WeaverThirdLoginService
 * (sign-in for other servers), the tenant lookup and the unified-authentication switch.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PassportServicesTest {

    /**
     * One service URL for every sign-in and ticket call here, since a service ticket validates
     * only for the service it was issued for.
     */
    static final String SERVICE = "http://127.0.0.1/app";

    @Autowired
    LoginService loginService;

    @Autowired
    WeaverThirdLoginService thirdLoginService;

    @Autowired
    WeaverCasTenantService tenantService;

    @Autowired
    WeaverCasIntunifyauthService intunifyauthService;

    @Autowired
    SecurityContextCache securityContextCache;

    @Autowired
    RemoteBasicCommonStandIn basicServer;

    @Autowired
    RemoteTenantService tenantServer;

    @Autowired
    MemcacheClient<Tenant> tenantCache;

    @Autowired
    BaseCache baseCache;

    MockHttpServletRequest request = new MockHttpServletRequest();

    @BeforeAll
    static void passport() {
        PassportServer.ensureStarted(PassportServer.DEFAULT_PORT);
    }

    @BeforeEach
    void bindRequest() {
        // Added on every run because a new mock request is built per test instance.
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0)");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    @AfterEach
    void unbind() {
        RequestContextHolder.resetRequestAttributes();
        SecurityContextHolder.clearContext();
    }

    /**
     * Client info derived from a Windows desktop User-Agent, built on its own mock request
     * separate from the bound one.
     */
    static ClientInfo pc() {
        return ClientInfo.obtainClientByUa(new MockHttpServletRequest(), "Mozilla/5.0 (Windows NT 10.0)");
    }

    @Test
    void loginWithAccountAndPasswordThenLogout() {
        // Counted before the wrong-password attempt; the later check for exactly one more shows
        // that only the successful login is recorded.
        int signIns = basicServer.getSignIns().size();
        Map<String, Object> wrong = loginService.login("zhangsan", "wrong", pc(), SERVICE, "127.0.0.1", null, null, null);
        assertThat(wrong).containsEntry("succeed", "false").containsEntry("message", "Wrong account or password");

        Map<String, Object> login = loginService.login("zhangsan", "zalmevel", pc(), SERVICE, "127.0.0.1", null, null, null);
        assertThat(login).containsEntry("succeed", "true").containsEntry("employeeid", "200001").containsEntry("tenantkey", "zalmevel");
        String eteamsId = (String) login.get("ETEAMSID");
        assertThat(securityContextCache.get(eteamsId)).isNotNull();
        assertThat(basicServer.getSignIns()).hasSize(signIns + 1);
        // The ticket-granting ticket id is taken before logout so the reLogin below can show that
        // logout ended it too.
        String tgtId = loginService.getTgtId(eteamsId);

        assertThat(loginService.logout(eteamsId)).containsEntry("flag", true);
        assertThat(securityContextCache.get(eteamsId)).isNull();
        // With the ticket-granting ticket gone, reLogin yields no session and returns null.
        assertThat(loginService.reLogin(tgtId, SERVICE, request)).isNull();
    }

    @Test
    void withDeviceLocksOnABoundDeviceSignsInAndAnotherBeyondTheLimitIsRefused() {
        // Registers tenant key zalmevel_lock with advice started and gives employee 200004 a limit
        // of one device, already bound to imei-bound.
        TenantImpl locked = new TenantImpl();
        locked.setTenantKey("zalmevel_lock");
        locked.setIsStartAdvice(true);
        tenantServer.register(locked);
        basicServer.putDeviceLock(200004L, 1, List.of("imei-bound"));

        assertThat(loginService.login("wangwu", "zalmevel", pc(), SERVICE, "127.0.0.1", "imei-bound", null, null))
                .containsEntry("succeed", "true").containsEntry("employeeid", "200004");
        // A second device while the single slot is taken is refused with needBind set and no
        // session id in the result.
        assertThat(loginService.login("wangwu", "zalmevel", pc(), SERVICE, "127.0.0.1", "imei-other", null, null))
                .containsEntry("succeed", "false").containsEntry("needBind", "true").doesNotContainKey("ETEAMSID")
                .containsEntry("message", "您的账号未授权此设备，并且授权设备数量已达到授权上限，必须取消其中一台设备的授权，才能授权此设备！");
    }

    @Test
    void reLoginAndAutoLoginMakeNewSessions() {
        Map<String, Object> login = loginService.login("zhangsan", "zalmevel", pc(), SERVICE, "127.0.0.1", null, null, null);
        String tgtId = loginService.getTgtId((String) login.get("ETEAMSID"));
        // reLogin with the ticket-granting ticket opens a new session whose id differs from the
        // first.
        String again = loginService.reLogin(tgtId, SERVICE, request);
        assertThat(again).isNotEqualTo(login.get("ETEAMSID"));
        assertThat(securityContextCache.get(again)).isNotNull();

        // Each check fetches a fresh service ticket from the passport; autoLogin turns a known
        // ticket into a session and returns null for one never issued.
        String ticket = PassportServicesTest.serviceTicket(tgtId);
        assertThat(securityContextCache.get(loginService.autoLogin(ticket, SERVICE, request))).isNotNull();
        assertThat(loginService.autoLogin("ST-never-issued", SERVICE, request)).isNull();
        assertThat(loginService.validateServiceTicket(PassportServicesTest.serviceTicket(tgtId), SERVICE)).containsEntry("success", true);
        assertThat(loginService.authSt(PassportServicesTest.serviceTicket(tgtId))).containsEntry("account", "zhangsan");
    }

    @Test
    void logoutEndsASessionThatHasNoTicketGrantingTicket() {
        Map<String, Object> login = loginService.login("zhangsan", "zalmevel", pc(), SERVICE, "127.0.0.1", null, null, null);
        // Logout still removes the context of a session made by autoLogin from a service ticket.
        String auto = loginService.autoLogin(serviceTicket(loginService.getTgtId((String) login.get("ETEAMSID"))), SERVICE, request);
        assertThat(securityContextCache.get(auto)).isNotNull();
        loginService.logout(auto);
        assertThat(securityContextCache.get(auto)).isNull();
    }

    static String serviceTicket(String tgtId) {
        // Posts the ticket-granting ticket id and SERVICE as a form to the passport REST endpoint
        // and returns the formPost result, which the tests use as the ticket.
        return com.zalmevel.common.cas.client.common.OkHttpUtils.formPost("http://127.0.0.1:18081/papi/passport/rest/login/service",
                new com.alibaba.fastjson.JSONObject(Map.of("tgtId", tgtId, "service", SERVICE)));
    }

    @Test
    void appThirdLoginThenChangeTenant() {
        SimpleUser user = new SimpleUser();
        user.setLoginAccount("zhangsan");
        // Signs in by account alone, with no password.
        Map<String, Object> login = loginService.appThirdLogin(user, pc(), SERVICE, null, "127.0.0.1", null, null);
        assertThat(login).containsEntry("succeed", "true").containsEntry("employeeid", "200001");
        String eteamsId = (String) login.get("ETEAMSID");

        // Changing to employee 200002 issues a new session id and drops the old one's context;
        // employee 200003 is refused as not belonging to the user.
        Map<String, Object> changed = loginService.changeTenant(eteamsId, 200002L, pc(), SERVICE, "127.0.0.1", null, null);
        assertThat(changed).containsEntry("succeed", "true").containsEntry("employeeid", "200002");
        assertThat(securityContextCache.get(eteamsId)).isNull();
        assertThat(securityContextCache.get((String) changed.get("ETEAMSID"))).isNotNull();
        assertThat(loginService.changeTenant((String) changed.get("ETEAMSID"), 200003L, pc(), SERVICE, "127.0.0.1", null, null))
                .containsEntry("succeed", "false").containsEntry("message", "Not an employee of this user");
    }

    @Test
    void anotherServerSignsAnEmployeeIn() {
        // Another server signs in employee 200001 of user 100001 with source ebridge_wework; the
        // session id then starts with wework_, is enabled, belongs to the tenant and can yield a
        // new ST- ticket.
        ThirdLoginDetail detail = thirdLoginService.login("zalmevel", 200001L, 100001L, "10.0.0.9", null, "ebridge_wework", null);
        assertThat(detail.getErrorMsg()).isNull();
        assertThat(detail.getEteamsId()).startsWith("wework_");
        assertThat(thirdLoginService.checkEteamsIdEnable(detail.getEteamsId())).isTrue();
        assertThat(thirdLoginService.tenantKeyBelongEteamsId("zalmevel", detail.getEteamsId())).isTrue();
        assertThat(thirdLoginService.generateNewStTicket(detail.getEteamsId(), null, SERVICE).getTicket()).startsWith("ST-");

        // The same call for employee 200003 fails with an error message rather than an exception.
        assertThat(thirdLoginService.login("zalmevel", 200003L, 100001L, "10.0.0.9", null, "ebridge_wework", null).getErrorMsg())
                .isEqualTo("user does not exist");
    }

    @Test
    void aTenantComesFromTheTenantServerThenFromMemcached() {
        // Deleting the cached entry forces the first lookup to the tenant server; the mixed-case
        // key Zalmevel still resolves and the tenant is then stored in memcached under the
        // lower-case key.
        tenantCache.delete("zalmevel");
        assertThat(tenantService.loadTenantRpc("Zalmevel").getTenantKey()).isEqualTo("zalmevel");
        assertThat(tenantCache.get("zalmevel").getTenantKey()).isEqualTo("zalmevel");
        // An unknown tenant key yields null, not an exception.
        assertThat(tenantService.loadTenantRpc("no_such_tenant")).isNull();
    }

    @Test
    void unifiedAuthenticationIsOpenOnlyWhenTheModuleSaysTrue() {
        // checkOpen is false until the module value is the string true; the finally block removes
        // the value so other tests see it closed again.
        try {
            assertThat(intunifyauthService.checkOpen()).isFalse();
            baseCache.set("INTUNIFY_CLIENT_MODULE", "IAAUTHCLIENT_CUSTOM_IS_OPEN", "true");
            assertThat(intunifyauthService.checkOpen()).isTrue();
        } finally {
            baseCache.del("INTUNIFY_CLIENT_MODULE", "IAAUTHCLIENT_CUSTOM_IS_OPEN");
        }
    }
}
