/*
 * Makes map-service clients as lambdas over BaseMap. getBaiduContext captures the application key,
 * and each geoCode call reads the geocoding URL from the Spring environment, sends a GET with the
 * address and key, and turns the JSON answer into a BAIDU MapApiResult or null.
 */
package com.zalmevel.component.map.context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.component.map.api.BaseMap;
import com.zalmevel.component.map.entity.MapApiResult;
import com.zalmevel.component.map.entity.MapType;
import com.zalmevel.teams.datarule.utils.SpringContextUtil;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.springframework.core.env.Environment;

/**
 * The map services, by the application key they are called with.
 */
public class MapApiContext {

    private MapApiContext() {
    }

    /**
     * Baidu's geocoding (at the setting map.baidu.geocoding-url) with the application key ak: answers
     * {"status":0,"result":{"location":{"lng":..,"lat":..}}}.
     */
    public static BaseMap getBaiduContext(String ak) {
        return entity -> {
            // The URL is read on each call, so SpringContextUtil must already hold the application
            // context.
            String geocoding = ((Environment) SpringContextUtil.getBean("environment")).getProperty("map.baidu.geocoding-url");
            // Both values are URL-encoded as UTF-8, so spaces and non-ASCII address text travel as
            // query parameters.
            String url = geocoding + "?output=json&address=" + URLEncoder.encode(entity.getAddress(), StandardCharsets.UTF_8)
                    + "&ak=" + URLEncoder.encode(ak, StandardCharsets.UTF_8);
            // A new client is built on each call, with 5 seconds to connect and 10 seconds for the
            // response. Timeouts and I/O failures propagate out of geoCode.
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()
                    .send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build(),
                            HttpResponse.BodyHandlers.ofString());
            JSONObject body = JSON.parseObject(response.body());
            // An empty body, a non-zero status or a missing result gives null. fastjson's
            // getIntValue reads a missing status as 0.
            if (body == null || body.getIntValue("status") != 0 || body.getJSONObject("result") == null) {
                return null;
            }
            return new MapApiResult(MapType.BAIDU, body.getJSONObject("result").getJSONObject("location"));
        };
    }
}
