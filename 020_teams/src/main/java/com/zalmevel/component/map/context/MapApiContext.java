package com.zalmevel.component.map.context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.component.map.api.BaseMap;
import com.zalmevel.component.map.entity.MapApiResult;
import com.zalmevel.component.map.entity.MapType;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The map services, by the application key they are called with.
 */
public class MapApiContext {

    private static final String BAIDU_GEOCODING = "https://api.map.baidu.com/geocoding/v3/";

    private MapApiContext() {
    }

    /** Baidu's geocoding with the application key ak: answers {"status":0,"result":{"location":{"lng":..,"lat":..}}}. */
    public static BaseMap getBaiduContext(String ak) {
        return entity -> {
            String url = BAIDU_GEOCODING + "?output=json&address=" + URLEncoder.encode(entity.getAddress(), StandardCharsets.UTF_8)
                    + "&ak=" + URLEncoder.encode(ak, StandardCharsets.UTF_8);
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()
                    .send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build(),
                            HttpResponse.BodyHandlers.ofString());
            JSONObject body = JSON.parseObject(response.body());
            if (body == null || body.getIntValue("status") != 0 || body.getJSONObject("result") == null) {
                return null;
            }
            return new MapApiResult(MapType.BAIDU, body.getJSONObject("result").getJSONObject("location"));
        };
    }
}
