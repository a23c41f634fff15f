package com.zalmevel.common.cas.client.common;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.util.http.WeaHttpResponse;
import com.zalmevel.common.util.http.WeaHttpUtil;

public class OkHttpUtils {


    /**
     * 请求，post json字符串 使用默认超时时间30s
     * @param url
     * @param json
     * @return
     */
    public static String jsonPost(String url, String json){
        // Calls the overload with a 30 second timeout.
        return jsonPost(url,json,30);
    }

    /**
     * 请求，post json字符串
     * @param url
     * @param json
     * @param timeout 单位s
     * @return
     */
    public static String jsonPost(String url, String json, Integer timeout) {
        // timeout is in seconds and multiplied into milliseconds; a null timeout throws
        // NullPointerException on unboxing. The response body is returned whatever the HTTP
        // status.
        WeaHttpResponse response = WeaHttpUtil.createPost(url).timeOut(timeout * 1000).body(json).contentType("application/json; charset=utf-8").execute();
        return response.body();
    }

    /**
     * 请求，get 使用默认超时时间30s
     * @param url
     * @return
     */
    public static String get(String url){
        return get(url,30);
    }

    /**
     * 请求，get
     * @param url
     * @param timeout 单位s
     * @return
     */
    public static String get(String url, Integer timeout){
        // Same seconds-to-milliseconds conversion and null unboxing rule as jsonPost.
        WeaHttpResponse response = WeaHttpUtil.createGet(url).timeOut(timeout * 1000).execute();
        return response.body();
    }

    /**
     * 请求，post form形式 使用默认超时时间30s
     * @param url
     * @param params
     * @return
     */
    public static String formPost(String url,JSONObject params){
        return formPost(url,params,30);
    }

    /**
     * 请求，post form形式
     * @param url
     * @param params
     * @param timeout 单位s
     * @return
     */
    public static String formPost(String url,JSONObject params,Integer timeout){
        // Sends params' backing map as form fields; a null params throws NullPointerException
        // before any request.
        WeaHttpResponse response = WeaHttpUtil.createPost(url).timeOut(timeout * 1000).contentType("application/x-www-form-urlencoded").form(params.getInnerMap()).execute();
        return response.body();
    }
}
