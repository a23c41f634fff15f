package com.zalmevel.app;

import com.zalmevel.stubs.passport.PassportServer;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpHeaders;

/**
 * Signs a user in to the program under test the way a browser does: the CAS stand-in
 * (stubs/passport-server, started here on 18081) issues a service ticket for the program's CAS
 * callback (/cas/login), the program validates it and answers with the session id ETEAMSID. A
 * request of the signed-in user carries that id as the header (or cookie, or parameter) ETEAMSID:
 * {@code http.exchange(url, HttpMethod.GET, new HttpEntity<>(SignIn.headers(port)), String.class)}.
 * The accounts are those of passport-users.json (zhangsan/zalmevel: employee 200001 of tenant
 * zalmevel, user 100001).
 */
public final class SignIn {

    public static final String ACCOUNT = "zhangsan";

    public static final String PASSWORD = "zalmevel";

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private SignIn() {
    }

    /** The ETEAMSID of a new sign-in of zhangsan to the program on the port. */
    public static String eteamsId(int port) {
        return eteamsId(port, ACCOUNT, PASSWORD);
    }

    /** The ETEAMSID of a new sign-in of the account; IllegalStateException when the program refuses it. */
    public static String eteamsId(int port, String account, String password) {
        // The passport server is started if needed before a ticket is asked for.
        PassportServer.ensureStarted(PassportServer.DEFAULT_PORT);
        String service = "http://localhost:" + port + "/cas/login";
        // The login answers with a redirect whose Location is the service URL with the ticket. No
        // Location means the account was refused.
        String ticketUrl = get("http://127.0.0.1:" + PassportServer.DEFAULT_PORT + "/login?service=" + encode(service)
                + "&username=" + encode(account) + "&password=" + encode(password)).headers().firstValue("Location")
                .orElseThrow(() -> new IllegalStateException("the CAS stand-in refused " + account));
        // Fetching that URL makes the program check the ticket. The session id is the cookie value
        // up to its first ';'.
        return get(ticketUrl).headers().allValues("Set-Cookie").stream().filter(c -> c.startsWith("ETEAMSID="))
                .map(c -> c.substring("ETEAMSID=".length(), c.indexOf(';'))).findFirst()
                .orElseThrow(() -> new IllegalStateException("the program refused the ticket of " + account));
    }

    /** Headers that make a request zhangsan's (a new sign-in each call). */
    public static HttpHeaders headers(int port) {
        HttpHeaders headers = new HttpHeaders();
        // Each call signs in again, so each request gets a new session.
        headers.set("ETEAMSID", eteamsId(port));
        return headers;
    }

    /** A GET that follows no redirect. */
    public static HttpResponse<String> get(String url) {
        try {
            // The default client follows no redirects, which keeps the Location and Set-Cookie of
            // a redirect readable.
            return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is wrapped.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(url, e);
        }
    }

    public static String encode(String text) {
        // Form encoding in UTF-8, e.g. "a b" becomes "a+b" and "/" becomes "%2F".
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
