package com.zalmevel.framework.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text of objects and objects of JSON text (fastjson).
 */
public class JsonUtil {

    /**
     * Uses fastjson's default settings; no features or filters are passed.
     */
    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }

    public static <T> List<T> parseList(String text, Class<T> type) {
        return JSON.parseArray(text, type);
    }
}
