/*
 * Drives CAS sign-in over real HTTP against the application on a random port, with the passport
 * server started once before any test because every sign-in path redirects to it or validates
 * tickets with it. Requests carry a session either as the ETEAMSID header set by get or through
 * the SignIn helpers. Tests check status codes, Location headers and Set-Cookie values, and some
 * then look past HTTP into the security-context cache and memcached to see what a sign-in or
 * logout left behind.
 */
package com.zalmevel.app.signin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.app.SignIn;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.common.CacheMethodUtils;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.stubs.passport.PassportServer;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.context.TenantContext;
import com.zalmevel.teams.security.context.UserContext;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * CAS sign-in through the program's security chain (WeaverWebSecurityConfig) and the CAS stand-in:
 * the entry point, the ticket validation, the session kept in memcached under ETEAMSID, logout.
 * A protected path that no controller serves (of no module, so the licence check lets it pass)
 * answers 404 once the chain lets the request through and 302 (to the CAS login) while it does not.
 * A module path is refused even to a signed-in user: the licence stand-in licenses no module.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CasSignInTest {

    /**
     * Kept in one constant because the CAS redirect embeds the full encoded URL of this path, and
     * the ticket later issued is good only for that exact service URL.
     */
    static final String PROTECTED = "/signin/probe";

    @LocalServerPort
    int port;

    @Autowired
    SecurityContextCache securityContextCache;

    @Autowired
    MemcacheClient<String> eteamsIdCache;

    @BeforeAll
    static void passport() {
        PassportServer.ensureStarted(PassportServer.DEFAULT_PORT);
    }

    String url(String path) {
        return "http://localhost:" + port + path;
    }

    /**
     * Builds a fresh HttpClient per call; its default policy does not follow redirects, so a 302
     * comes back as the response and its Location can be checked. The session id goes out as a
     * header, not a cookie, and a null id makes the request builder throw.
     */
    static HttpResponse<String> get(String url, String eteamsId) throws IOException, InterruptedException {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).header("ETEAMSID", eteamsId).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Takes the first Set-Cookie that gives ETEAMSID a non-empty value and skips the clearing form
     * "ETEAMSID=;". The value runs up to the first semicolon, so "ETEAMSID=abc_200001; Path=/"
     * yields "abc_200001". Returns null when no such cookie was set.
     */
    static String eteamsIdOf(HttpResponse<String> response) {
        return response.headers().allValues("Set-Cookie").stream().filter(c -> c.startsWith("ETEAMSID=") && !c.startsWith("ETEAMSID=;"))
                .map(c -> c.substring("ETEAMSID=".length(), c.indexOf(';'))).findFirst().orElse(null);
    }

    @Test
    void signsInThroughCasAndReachesAProtectedPathAsTheUser() throws Exception {
        // No session yet, so the chain answers 302 to the passport login with this path's full URL
        // as the encoded service.
        HttpResponse<String> first = SignIn.get(url(PROTECTED));
        assertThat(first.statusCode()).isEqualTo(302);
        String login = first.headers().firstValue("Location").orElseThrow();
        assertThat(login).isEqualTo("http://127.0.0.1:18081/login?service=" + SignIn.encode(url(PROTECTED)));

        // Adding credentials to that login URL makes the passport redirect back to the service
        // with a fresh ST- ticket.
        String back = SignIn.get(login + "&username=zhangsan&password=zalmevel").headers().firstValue("Location").orElseThrow();
        assertThat(back).startsWith(url(PROTECTED) + "?ticket=ST-");
        // Following the redirect has the chain validate the ticket, let the request through to the
        // unserved path (404) and set the session cookie.
        HttpResponse<String> validated = SignIn.get(back);
        assertThat(validated.statusCode()).isEqualTo(404);
        String eteamsId = eteamsIdOf(validated);
        assertThat(eteamsId).endsWith("_200001");
        // The id alone, sent as a header with no ticket, now passes the chain.
        assertThat(get(url(PROTECTED), eteamsId).statusCode()).isEqualTo(404);

        // Puts the cached context on this thread so the static UserContext and TenantContext
        // helpers read the signed-in user; the finally block clears it and the CAS thread-local so
        // no later test on this thread inherits them.
        SecurityContextHolder.setContext(securityContextCache.get(eteamsId));
        try {
            assertThat(UserContext.getCurrentEmployeeId()).isEqualTo(200001L);
            assertThat(UserContext.getCurrentUserId()).isEqualTo(100001L);
            assertThat(UserContext.getLoginTimestamp()).isPositive();
            assertThat(TenantContext.getCurrentTenantKey()).isEqualTo("zalmevel");
            assertThat(WeaverCasThreadLocal.get().getEteamsId()).isEqualTo(eteamsId);
        } finally {
            SecurityContextHolder.clearContext();
            WeaverCasThreadLocal.remove();
        }
    }

    @Test
    void aSignedInRequestToAModulePathIsRefusedByTheLicenceCheck() throws Exception {
        // SignIn.eteamsId signs in afresh; the refusal arrives as a JSON body whose code and
        // module message are checked.
        JSONObject refused = JSON.parseObject(get(url("/api/blog/common/relevance/create.common"), SignIn.eteamsId(port)).body());
        assertThat(refused.getIntValue("code")).isEqualTo(20220928);
        assertThat(refused.getString("msg")).isEqualTo("当前模块应用未启用(blog)");
    }

    @Test
    void aWrongTicketIsRefused() {
        // A ticket the passport never issued gets 401 on a protected path and sets no session
        // cookie.
        HttpResponse<String> anywhere = SignIn.get(url(PROTECTED + "?ticket=ST-never-issued"));
        assertThat(anywhere.statusCode()).isEqualTo(401);
        assertThat(eteamsIdOf(anywhere)).isNull();
        // The same bad ticket on the CAS callback path redirects instead to the bare passport
        // login, with no service parameter.
        HttpResponse<String> callback = SignIn.get(url("/cas/login?ticket=ST-never-issued"));
        assertThat(callback.statusCode()).isEqualTo(302);
        assertThat(callback.headers().firstValue("Location")).hasValue("http://127.0.0.1:18081/login");
    }

    @Test
    void aTicketIsGoodOnlyForTheServiceItWasIssuedFor() {
        // Signs in directly at the passport with /api/other as the service, so the returned
        // Location carries a ticket issued for that other path.
        String ticketUrl = SignIn.get("http://127.0.0.1:18081/login?service=" + SignIn.encode(url("/api/other"))
                + "&username=zhangsan&password=zalmevel").headers().firstValue("Location").orElseThrow();
        // Replays only the query string, from the question mark on, against the protected path;
        // the service no longer matches and validation answers 401.
        HttpResponse<String> elsewhere = SignIn.get(url(PROTECTED) + ticketUrl.substring(ticketUrl.indexOf('?')));
        assertThat(elsewhere.statusCode()).isEqualTo(401);
    }

    @Test
    void aLockedUserIsRefused() {
        // Sign-in with this account fails at ticket validation, and SignIn reports that failure as
        // an exception carrying this message.
        assertThatThrownBy(() -> SignIn.eteamsId(port, "lisi", "zalmevel")).hasMessageContaining("refused the ticket");
    }

    @Test
    void logoutEndsTheSession() throws Exception {
        String eteamsId = SignIn.eteamsId(port);
        // Logout redirects to the passport logout with the application root as the service and
        // clears the cookie with Max-Age=0.
        HttpResponse<String> out = get(url("/logout"), eteamsId);
        assertThat(out.statusCode()).isEqualTo(302);
        assertThat(out.headers().firstValue("Location")).hasValue("http://127.0.0.1:18081/logout?service=" + url(""));
        assertThat(out.headers().allValues("Set-Cookie")).anyMatch(c -> c.startsWith("ETEAMSID=;") && c.contains("Max-Age=0"));
        // The ended session id is kept in memcached under a key derived from employee 200001,
        // while its security context is removed, so reusing the id is sent back to the login with
        // 302.
        assertThat(eteamsIdCache.get(CacheMethodUtils.getEtLogoutEteamsIdByEmpId(200001L))).isEqualTo(eteamsId);
        assertThat(securityContextCache.get(eteamsId)).isNull();
        assertThat(get(url(PROTECTED), eteamsId).statusCode()).isEqualTo(302);
    }
}
