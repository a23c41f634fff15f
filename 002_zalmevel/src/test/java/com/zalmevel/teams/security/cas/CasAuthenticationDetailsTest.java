/*
 * Builds mock sign-in requests and checks what CasAuthenticationDetails derives from them: the
 * service address, the login code, the agent id, and the "client" entry of getIpMap chosen from
 * the User-Agent, path and parameters.
 */
package com.zalmevel.teams.security.cas;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.teams.client.Client;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** What a sign-in request tells: its service, code and client. */
class CasAuthenticationDetailsTest {

    /**
     * A mobile Android User-Agent; later cases append WeChat markers to it.
     */
    private static final String PHONE = "Mozilla/5.0 (Linux; Android 13) Mobile";

    /**
     * The fixed server name keeps the expected service host predictable, and a null agent leaves
     * the header out.
     */
    private static MockHttpServletRequest request(String userAgent, String uri) {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
        request.setServerName("www.example.com");
        if (userAgent != null) {
            request.addHeader("User-Agent", userAgent);
        }
        return request;
    }

    @Test
    void serviceIsTheAddressLessTheTicketAndTheLoginTokenWinsOverTheCode() {
        MockHttpServletRequest request = request(null, "/cas/login");
        // The mock request does not derive parameters from the query string, so both are set. The
        // service keeps loginType but drops ticket.
        request.setQueryString("ticket=ST-1&loginType=wechat");
        request.addParameter("ticket", "ST-1");
        request.addParameter("code", "c1");
        // With both code and etLoginToken present, getCode gives the token "t1".
        request.addParameter("etLoginToken", "t1");
        request.addParameter("agentId", "7");
        CasAuthenticationDetails details = new CasAuthenticationDetails(request);
        assertThat(details.getService()).isEqualTo("http://www.example.com/cas/login?loginType=wechat");
        assertThat(details.getCode()).isEqualTo("t1");
        // The agentId parameter "7" is read as the number 7.
        assertThat(details.getAgentId()).isEqualTo(7);

        request.addHeader("intleteams", "intleteams");
        assertThat(new CasAuthenticationDetails(request).getService()).startsWith("http://intl.example.com/");
    }

    @Test
    void theClientComesFromTheUserAgentInOrder() {
        assertThat(new CasAuthenticationDetails(request("Mozilla/5.0 (Windows NT 10.0)", "/a")).getIpMap()).containsEntry("client", "pc");
        MockHttpServletRequest app = request(PHONE, "/a");
        // On a mobile agent, an explicit client parameter decides the result.
        app.addParameter("client", "android");
        assertThat(new CasAuthenticationDetails(app).getIpMap()).containsEntry("client", Client.android.name());
        // MicroMessenger with wxwork gives "wechat" and MicroMessenger alone gives "micro_msg". A
        // plain mobile agent gives "H5" under /mobile/ and a null "client" entry elsewhere.
        assertThat(new CasAuthenticationDetails(request(PHONE + " MicroMessenger wxwork", "/a")).getIpMap()).containsEntry("client", "wechat");
        assertThat(new CasAuthenticationDetails(request(PHONE + " MicroMessenger", "/a")).getIpMap()).containsEntry("client", "micro_msg");
        assertThat(new CasAuthenticationDetails(request(PHONE, "/mobile/home")).getIpMap()).containsEntry("client", "H5");
        assertThat(new CasAuthenticationDetails(request(PHONE, "/home")).getIpMap()).containsEntry("client", null);
    }
}
