/*
 * Sends appId, enterId and token as a GET query to the Fetion server's /token/validate and parses
 * the JSON answer into a TokenValidateResponse.
 */
package com.zalmevel.teams.client.fetion.Login;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.cas.client.common.OkHttpUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Checks a Fetion sign-in token with the Fetion server (setting weaver.fetion.url).
 */
@Component
public class FxTokenValidateService {

    @Value("${weaver.fetion.url:}")
    private String fetionUrl;

    public TokenValidateResponse tokenValidate(String appId, String enterId, String token) {
        String answer = OkHttpUtils.get(fetionUrl + "/token/validate?appId=" + encode(appId) + "&enterId=" + encode(enterId)
                + "&token=" + encode(token));
        TokenValidateResponse response = JSON.parseObject(answer, TokenValidateResponse.class);
        // An answer that parses to null still yields a response with an empty body, so the caller
        // reads a null msisdn.
        return response == null ? new TokenValidateResponse() : response;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
