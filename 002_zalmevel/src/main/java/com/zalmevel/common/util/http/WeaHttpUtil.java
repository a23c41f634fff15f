/*
 * Builds one HTTP request by chained calls and sends it with the JDK HttpClient. The factories fix
 * the method and url, and the other setters change this instance and return it. execute reads the
 * fields collected so far, sends the request through a single client that every instance shares,
 * and wraps the status and body in a WeaHttpResponse.
 */
package com.zalmevel.common.util.http;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A small HTTP request builder: createGet/createPost, then timeOut (milliseconds), body or form,
 * contentType, and execute. A request that gets no answer (refused, timed out) throws
 * UncheckedIOException.
 */
public class WeaHttpUtil {

    /**
     * The 10-second limit here covers only connecting; timeOut bounds each whole request.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private final String method;

    private final String url;

    /**
     * 30000 ms, which is 30 seconds, when timeOut is never called.
     */
    private int timeOut = 30000;

    /**
     * Empty by default, so a POST without body or form sends an empty body; body and form both
     * write this field, and the later call wins.
     */
    private String body = "";

    /**
     * Stays null unless set, and then no Content-Type header is sent; form does not set one.
     */
    private String contentType;

    private WeaHttpUtil(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static WeaHttpUtil createGet(String url) {
        return new WeaHttpUtil("GET", url);
    }

    public static WeaHttpUtil createPost(String url) {
        return new WeaHttpUtil("POST", url);
    }

    public WeaHttpUtil timeOut(int milliseconds) {
        this.timeOut = milliseconds;
        return this;
    }

    public WeaHttpUtil body(String body) {
        this.body = body;
        return this;
    }

    public WeaHttpUtil contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * The map as the url-encoded body (a null value is sent empty).
     */
    public WeaHttpUtil form(Map<String, Object> form) {
        // Pairs follow the map's iteration order, and UTF-8 form encoding turns a space into "+".
        // For example, {a=1, b=null, c="x y"} gives a=1&b=&c=x+y.
        this.body = form.entrySet().stream()
                .map(e -> encode(e.getKey()) + "=" + encode(e.getValue() == null ? "" : String.valueOf(e.getValue())))
                .collect(Collectors.joining("&"));
        return this;
    }

    public WeaHttpResponse execute() {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofMillis(timeOut));
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        // A GET never sends the body, even after body or form; any other method sends it as UTF-8.
        request.method(method, "GET".equals(method) ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
        try {
            // Every status, 4xx and 5xx included, is returned rather than thrown, and the body is
            // read as UTF-8.
            HttpResponse<String> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            return new WeaHttpResponse(response.statusCode(), response.body());
        } catch (IOException e) {
            throw new UncheckedIOException(method + " " + url + " failed", e);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so that code further up still sees the interruption
            // after it becomes an unchecked exception.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(method + " " + url + " interrupted", e);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
