/*
 * Keeps one BasicCommonInfo per thread: the setter, getter and remover act only on the calling
 * thread's value, and a thread with none set reads null.
 */
package com.zalmevel.common.cas.context;

/**
 * What the request's headers say about how it wants its answer (time zone, translation, route),
 * kept for the request's thread by BasicCommonFilter.
 */
public class BasicCommonContext {

    private static final ThreadLocal<BasicCommonInfo> INFO = new ThreadLocal<>();

    public static BasicCommonInfo getBasicCommonInfo() {
        return INFO.get();
    }

    public static void setBasicCommonInfo(BasicCommonInfo info) {
        INFO.set(info);
    }

    /**
     * Pooled request threads keep their value until this runs, so without it the next request on
     * that thread would read the previous request's info.
     */
    public static void removeBasicCommonInfo() {
        INFO.remove();
    }

    /**
     * A plain holder; the values stay strings as given.
     */
    public static class BasicCommonInfo {

        private String timezone;

        private String enableTrans;

        private String routePath;

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getEnableTrans() {
            return enableTrans;
        }

        public void setEnableTrans(String enableTrans) {
            this.enableTrans = enableTrans;
        }

        public String getRoutePath() {
            return routePath;
        }

        public void setRoutePath(String routePath) {
            this.routePath = routePath;
        }
    }
}
