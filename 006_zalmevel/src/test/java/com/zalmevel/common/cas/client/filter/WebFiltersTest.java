/*
 * Runs two servlet filters directly on Spring mock requests and responses, with each chain a
 * lambda that records what the inner code saw. The basic-context filter is checked for what it
 * exposes during the chain and what it clears afterwards. The ETEAMSID cookie filter is built by
 * reflection with its settings before each run.
 */
package com.zalmevel.common.cas.client.filter;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.common.cas.context.BasicCommonContext;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.common.cas.context.WeaverCasBasicInfo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.util.ReflectionTestUtils;

/** The servlet filters of WeaverFilterConfiguration. */
class WebFiltersTest {

    /**
     * The timezoneoffset and routePath headers are readable from the context only while the chain
     * runs. enableTrans, with no header sent, reads "0". Once the filter returns, both contexts
     * are null.
     */
    @Test
    void basicFilterKeepsTheHeadersForTheRequestOnlyWithDefaults() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/api/x");
        request.addHeader("timezoneoffset", "-480");
        request.addHeader("routePath", "/crm");
        // Set beforehand so the final null check shows the CAS thread local is cleared after the
        // filter, not just never set.
        WeaverCasThreadLocal.set(new WeaverCasBasicInfo());
        AtomicReference<BasicCommonContext.BasicCommonInfo> seen = new AtomicReference<>();
        new BasicCommonFilter().doFilter(request, new MockHttpServletResponse(), (req, res) -> seen.set(BasicCommonContext.getBasicCommonInfo()));
        assertThat(seen.get().getTimezone()).isEqualTo("-480");
        assertThat(seen.get().getRoutePath()).isEqualTo("/crm");
        assertThat(seen.get().getEnableTrans()).isEqualTo("0");
        assertThat(BasicCommonContext.getBasicCommonInfo()).isNull();
        assertThat(WeaverCasThreadLocal.get()).isNull();
    }

    /**
     * The filter is built with new, outside any container, so its three settings are written
     * straight into its fields.
     */
    private static WeaverEteamsidCookieFilter cookieFilter(String prefix, String parentDomain, String parentDisable) {
        WeaverEteamsidCookieFilter filter = new WeaverEteamsidCookieFilter();
        ReflectionTestUtils.setField(filter, "eteamsidPrefix", prefix);
        ReflectionTestUtils.setField(filter, "eteamsidParentDomain", parentDomain);
        ReflectionTestUtils.setField(filter, "eteamsidParentDisable", parentDisable);
        return filter;
    }

    /**
     * With prefix "a", the request's a_ETEAMSID=mine is seen inside the chain as ETEAMSID. The
     * bare ETEAMSID=other is renamed del_ETEAMSID, and lang passes through unchanged.
     */
    @Test
    void withAPrefixThePrefixedCookieIsTheSessionAndTheResponseWritesItPrefixed() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setCookies(new Cookie("a_ETEAMSID", "mine"), new Cookie("ETEAMSID", "other"), new Cookie("lang", "zh"));
        MockHttpServletResponse response = new MockHttpServletResponse();
        AtomicReference<String> names = new AtomicReference<>();
        cookieFilter("a", "example.com", "").doFilter(request, response, (req, res) -> {
            Cookie[] cookies = ((HttpServletRequest) req).getCookies();
            names.set(Arrays.toString(Arrays.stream(cookies).map(c -> c.getName() + "=" + c.getValue()).toArray()));
            ((HttpServletResponse) res).addCookie(new Cookie("ETEAMSID", "new"));
            ((HttpServletResponse) res).addCookie(new Cookie("lang", "en"));
        });
        // The cookie order inside the chain matches the order the request sent them in.
        assertThat(names.get()).isEqualTo("[ETEAMSID=mine, del_ETEAMSID=other, lang=zh]");
        // On the way out, the ETEAMSID the chain adds is written as a_ETEAMSID, and no bare
        // ETEAMSID remains.
        assertThat(response.getCookie("a_ETEAMSID").getValue()).isEqualTo("new");
        // Only the prefixed session cookie gets the parent domain example.com; lang is written
        // without one.
        assertThat(Arrays.stream(response.getCookies()).filter(c -> "example.com".equals(c.getDomain())).map(Cookie::getName))
                .containsExactly("a_ETEAMSID");
        assertThat(response.getCookie("lang").getValue()).isEqualTo("en");
        assertThat(response.getCookie("ETEAMSID")).isNull();
    }

    /**
     * With no prefix and parent disable "true", only the ETEAMSID carrying a domain is dropped.
     * The one without a domain survives, so only value c is written.
     */
    @Test
    void withoutAPrefixOnlyTheDisabledKindOfCookieIsDropped() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        cookieFilter("", "", "true").doFilter(new MockHttpServletRequest(), response, (req, res) -> {
            Cookie parent = new Cookie("ETEAMSID", "p");
            parent.setDomain("example.com");
            ((HttpServletResponse) res).addCookie(parent);
            ((HttpServletResponse) res).addCookie(new Cookie("ETEAMSID", "c"));
        });
        assertThat(response.getCookies()).extracting(Cookie::getValue).containsExactly("c");
    }
}
