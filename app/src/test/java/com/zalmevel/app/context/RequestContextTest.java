package com.zalmevel.app.context;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.SignIn;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.filter.BasicCommonFilter;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.framework.context.filter.HttpContextFilter;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * 010's request context in the running program: HttpContextFilter puts each request's tenant, user
 * and workflow trace into the per-thread contexts and clears them after it; WebMvcConfiguration's
 * interceptor names the controller a request enters through (001's CommonRelevanceController). A
 * signed-in request to a module's controller starts past the security chain, whose licence check
 * refuses every module path.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RequestContextTest {

    @LocalServerPort
    int port;

    @Autowired
    TestRestTemplate http;

    @Autowired
    ContextProbe probe;

    @Autowired
    WebApplicationContext context;

    @Autowired
    SecurityContextCache securityContextCache;

    @Autowired
    BasicCommonFilter basicCommonFilter;

    @Autowired
    HttpContextFilter httpContextFilter;

    @Test
    void aServerRequestRunsWithTheTenantEmployeeAndTraceOfItsHeadersAndLeavesNoneBehind() {
        HttpHeaders headers = new HttpHeaders();
        // Each header value differs, so every snapshot entry shows which header it came from.
        headers.set(ContextProbe.HEADER, "papi");
        headers.set("tenantKey", "tenant-papi");
        headers.set("employeeId", "4301");
        headers.set("flowrequestid", "wf-4301");
        // A real HTTP call through the running server's filter chain. The response is ignored and
        // only the probe's snapshots are checked.
        http.exchange("/papi/context/probe", HttpMethod.GET, new HttpEntity<>(headers), String.class);

        Map<String, String> during = probe.during.get("papi");
        assertThat(during).containsEntry("tenant", "tenant-papi").containsEntry("employee", "4301")
                .containsEntry("inheritedTenant", "tenant-papi").containsEntry("mdcTenant", "tenant-papi")
                .containsEntry("mdcEmployee", "4301").containsEntry("flowRequestId", "wf-4301");
        // Null entries, not missing ones: the probe stored each key, and the filters cleared the
        // pooled thread before it returned.
        assertThat(probe.after.get("papi")).containsEntry("tenant", null).containsEntry("employee", null)
                .containsEntry("inheritedTenant", null).containsEntry("flowRequestId", null);
    }

    @Test
    void aSignedInRequestRunsWithItsUsersTenantAndEntersThroughItsController() throws Exception {
        // zhangsan as the security chain leaves his request, then the program's filters after the chain and its dispatcher
        SecurityContextHolder.setContext(securityContextCache.get(SignIn.eteamsId(port)));
        try {
            // Filters run in the order given, with the probe outermost so its "after" snapshot
            // follows the other two.
            MockMvcBuilders.webAppContextSetup(context).addFilters(probe, basicCommonFilter, httpContextFilter).build()
                    .perform(MockMvcRequestBuilders.post("/api/task/common/relevance/loadModuleRelevances.common")
                            .contentType(MediaType.APPLICATION_JSON).content("{\"objectId\":\"1\",\"module\":\"task\"}")
                            .header(ContextProbe.HEADER, "api")
                            // a signed-in user's tenant wins over a tenantKey header
                            .header("tenantKey", "tenant-header"));
        } finally {
            // The test thread is reused by later tests, so the signed-in user and the CAS
            // thread-local must not stay on it.
            SecurityContextHolder.clearContext();
            WeaverCasThreadLocal.remove();
        }

        // The tenant comes from the signed-in user, not from the "tenant-header" value sent with
        // the request.
        assertThat(probe.during.get("api")).containsEntry("tenant", "zalmevel").containsEntry("employee", "200001")
                .containsEntry("inheritedTenant", "zalmevel");
        // Only the prefix is fixed: the entrance begins with the controller's class name.
        assertThat(probe.during.get("api").get("entrance")).startsWith("com.zalmevel.teams.controller.CommonRelevanceController");
        // The entrance is cleared along with the tenant once the request has left the filters.
        assertThat(probe.after.get("api")).containsEntry("tenant", null).containsEntry("inheritedTenant", null).containsEntry("entrance", null);

        // a request no controller handles names no entrance
        HttpHeaders server = new HttpHeaders();
        server.set(ContextProbe.HEADER, "static");
        http.exchange("/papi/context/none", HttpMethod.GET, new HttpEntity<>(server), String.class);
        // A snapshot is still recorded for this path, but with a null entrance.
        assertThat(probe.during.get("static")).containsEntry("entrance", null);
    }
}
