/*
 * Sends appId, enterId and contactId as a GET query to the Fetion server's /user/detail and parses
 * the JSON answer into a UserResult.
 */
package com.zalmevel.teams.client.fetion.fxUser;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.cas.client.common.OkHttpUtils;
import com.zalmevel.teams.client.fetion.result.UserResult;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Reads a contact of an enterprise from the Fetion server (setting weaver.fetion.url).
 */
@Component
public class FxUserService {

    @Value("${weaver.fetion.url:}")
    private String fetionUrl;

    public UserResult getDetail(String appId, String enterId, String contactId) {
        // Each value is URL-encoded in UTF-8 so characters such as & or spaces cannot break the
        // query.
        String answer = OkHttpUtils.get(fetionUrl + "/user/detail?appId=" + URLEncoder.encode(appId, StandardCharsets.UTF_8)
                + "&enterId=" + URLEncoder.encode(enterId, StandardCharsets.UTF_8) + "&contactId="
                + URLEncoder.encode(contactId, StandardCharsets.UTF_8));
        UserResult result = JSON.parseObject(answer, UserResult.class);
        // An answer that parses to null yields an empty UserResult whose item's euserId is null.
        return result == null ? new UserResult() : result;
    }
}
