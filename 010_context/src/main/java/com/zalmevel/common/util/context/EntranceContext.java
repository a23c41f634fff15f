package com.zalmevel.common.util.context;

/**
 * The class name of the controller that a request on this thread entered through, set by the MVC
 * interceptor before the controller runs and removed when the request completes.
 */
public class EntranceContext {

    /**
     * Not inherited, so work handed to another thread reads null. If it is not removed, the next
     * request on a pooled thread sees it.
     */
    private static final ThreadLocal<String> ENTRANCE = new ThreadLocal<>();

    public static void set(String controllerClassName) {
        ENTRANCE.set(controllerClassName);
    }

    public static String get() {
        return ENTRANCE.get();
    }

    public static void remove() {
        ENTRANCE.remove();
    }
}
