package com.zalmevel.common.util.http;

/**
 * The answer of a WeaHttpUtil request: status and body text.
 */
public class WeaHttpResponse {

    /**
     * Any status is kept as it is; a 4xx or 5xx answer is not turned into an exception.
     */
    private final int status;

    private final String body;

    public WeaHttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String body() {
        return body;
    }
}
