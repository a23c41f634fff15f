/*
 * Checks the request-scoped identity helpers without HTTP calls: before each test it signs in over
 * HTTP, puts the cached security context on the test thread and binds a mock servlet request, so
 * UserContext and TeamsSession read both. After each test the security context, request attributes
 * and CAS thread-local are cleared so nothing leaks into the next test run on the same thread.
 */
package com.zalmevel.app.signin;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.SignIn;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.monitor.WeaverCasModuleMonitor;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.teams.security.context.TenantContext;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.security.session.TeamsSession;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The signed-in user of a request (002): the second identity a request may choose, the per-user
 * session store, and the licence check of the module monitor, which stays in force.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CurrentUserTest {

    @LocalServerPort
    int port;

    @Autowired
    SecurityContextCache securityContextCache;

    @Autowired
    TeamsSession teamsSession;

    @Autowired
    WeaverCasModuleMonitor moduleMonitor;

    @Autowired
    JdbcTemplate jdbc;

    /**
     * A new mock request per test instance, so headers added in one test do not carry into the
     * next.
     */
    MockHttpServletRequest request = new MockHttpServletRequest();

    @BeforeEach
    void signedIn() {
        SecurityContextHolder.setContext(securityContextCache.get(SignIn.eteamsId(port)));
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    @AfterEach
    void signedOut() {
        SecurityContextHolder.clearContext();
        RequestContextHolder.resetRequestAttributes();
        WeaverCasThreadLocal.remove();
    }

    @Test
    void aSecondIdentityMustBeAnEmployeeOfTheSameUser() {
        // Deletes first so reruns against the same database do not hit duplicate ids; employee
        // 209001 belongs to user 100001, the signed-in user, and 209002 to user 100002.
        jdbc.update("delete from hrm_employee where id in (?, ?)", 209001L, 209002L);
        jdbc.update("insert into hrm_employee (id, tenant_key, user_id, username) values (?, ?, ?, ?)", 209001L, "zalmevel", 100001L, "Zhang San 2");
        jdbc.update("insert into hrm_employee (id, tenant_key, user_id, username) values (?, ?, ?, ?)", 209002L, "zalmevel", 100002L, "Li Si");

        // A secondEmpId header naming an employee of the same user changes the current emp id,
        // while the signed-in employee id stays 200001.
        request.addHeader("secondEmpId", "209001");
        assertThat(UserContext.getCurrentEmpId()).isEqualTo(209001L);
        assertThat(UserContext.getCurrentEmployeeId()).isEqualTo(200001L);

        // A request naming another user's employee, here as a parameter, is not honoured and the
        // emp id falls back to 200001.
        MockHttpServletRequest other = new MockHttpServletRequest();
        other.addParameter("secondEmpId", "209002");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(other));
        assertThat(UserContext.getCurrentEmpId()).isEqualTo(200001L);
        assertThat(TenantContext.getCurrentTenantKey()).isEqualTo("zalmevel");
    }

    @Test
    void theSessionStoreKeepsEachUsersOwnValues() {
        teamsSession.setAttribute("menu", "crm");
        assertThat((String) teamsSession.getAttribute("menu")).isEqualTo("crm");
        // With the context cleared the same attribute reads null, so values are kept per signed-in
        // user.
        SecurityContextHolder.clearContext();
        assertThat((String) teamsSession.getAttribute("menu")).isNull();
    }

    @Test
    void theModuleLicenceCheckRefusesTheLicensedPathsOnly() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // A static path passes while a module path is refused, and the refusal is written into the
        // given response with its code and the module name.
        assertThat(moduleMonitor.checkAuthPath("/static/app.js", response)).isTrue();
        assertThat(moduleMonitor.checkAuthPath("/api/crm/customer/list", response)).isFalse();
        assertThat(response.getContentAsString()).contains("20220928").contains("crm");
    }
}
