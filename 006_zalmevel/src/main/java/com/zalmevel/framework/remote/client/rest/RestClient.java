package com.zalmevel.framework.remote.client.rest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Calls the other servers' REST interfaces by path, through the address of the setting
 * weaver.remote.rest.url (the gateway that routes /papi/** and /sapi/** to their servers).
 */
@Component
public class RestClient {

    /**
     * One RestTemplate serves every call.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    /**
     * Empty when unset. The path is joined with no separator, so it should begin with "/".
     */
    @Value("${weaver.remote.rest.url:}")
    private String baseUrl;

    public <T> T postForObject(String path, Object request, Class<T> responseType) {
        return restTemplate.postForObject(baseUrl + path, request, responseType);
    }
}
