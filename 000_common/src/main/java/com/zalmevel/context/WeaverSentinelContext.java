package com.zalmevel.context;

/**
 * Per-thread choice of the downgrade (fallback) mode of the next remote call: false asks for the
 * provider's own answer or error.
 */
public class WeaverSentinelContext {

    /**
     * One value per thread, so a setting never reaches calls made on other threads.
     */
    private static final ThreadLocal<Boolean> DOWNGRADE_TYPE = new ThreadLocal<>();

    public static void setDowngradeType(Boolean downgradeType) {
        DOWNGRADE_TYPE.set(downgradeType);
    }
}
