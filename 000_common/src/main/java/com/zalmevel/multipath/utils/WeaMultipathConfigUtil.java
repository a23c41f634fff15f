package com.zalmevel.multipath.utils;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.framework.context.WeaverSpringContext;

import org.springframework.core.env.Environment;

/**
 * The backup-site addresses of the setting weaver.multipath, JSON such as
 * {"global":{"backdomain":"https://a.example,https://b.example","backurl":"/back","fronturl":"/front"}}.
 * Each value is null when the setting or the entry is missing.
 */
public class WeaMultipathConfigUtil {

    public static String getBackDomain() {
        return global("backdomain");
    }

    public static String getBackUrl() {
        return global("backurl");
    }

    public static String getFrontUrl() {
        return global("fronturl");
    }

    private static String global(String name) {
        // The setting is read and parsed on every call; nothing is cached here.
        String multipath = WeaverSpringContext.getBean(Environment.class).getProperty("weaver.multipath");
        // A blank or whitespace-only setting counts as missing.
        if (multipath == null || multipath.trim().isEmpty()) {
            return null;
        }
        // A setting without a global object answers null for every name.
        JSONObject global = JSONObject.parseObject(multipath).getJSONObject("global");
        return global == null ? null : global.getString(name);
    }
}
