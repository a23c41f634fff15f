package com.zalmevel.framework.context;

import java.util.HashMap;
import java.util.Map;

/**
 * The common values of the request or call on this thread: the employee, the session id and the
 * workflow trace (request id, create time, spare type) that travel with the RPC calls it makes.
 * The context filters fill it when a request or call comes in and clear it when it ends.
 */
public class WeaverCommonContext {

    /**
     * withInitial means getCommonContext never returns null. Each thread gets its own context,
     * created on first use.
     */
    private static final ThreadLocal<WeaverCommonContext> CONTEXT = ThreadLocal.withInitial(WeaverCommonContext::new);

    /**
     * This map belongs to one thread's context only and is not inherited by threads it starts.
     */
    private final Map<String, String> values = new HashMap<>();

    public static WeaverCommonContext getCommonContext() {
        return CONTEXT.get();
    }

    /**
     * The static setters write to the current thread's context, so they must run on the thread
     * that makes the call.
     */
    public static void setEmployeeId(String employeeId) {
        getCommonContext().setCommonValues("employeeId", employeeId);
    }

    public static void setEteamsId(String eteamsId) {
        getCommonContext().setCommonValues("eteamsId", eteamsId);
    }

    public static void setKeyWfcRequestId(String requestId) {
        getCommonContext().setCommonValues("key_wfc_request_id", requestId);
    }

    public static void setKeyWfcCreateTime(String createTime) {
        getCommonContext().setCommonValues("key_wfc_create_time", createTime);
    }

    public static void setKeyWfcSpareType(String spareType) {
        getCommonContext().setCommonValues("key_wfc_spare_type", spareType);
    }

    /**
     * A null value is kept as a mapping and reads back as null.
     */
    public void setCommonValues(String key, String value) {
        values.put(key, value);
    }

    public String getKeyWfcRequestId() {
        return values.get("key_wfc_request_id");
    }

    public String getKeyWfcCreateTime() {
        return values.get("key_wfc_create_time");
    }

    public String getKeyWfcSpareType() {
        return values.get("key_wfc_spare_type");
    }

    /**
     * Empties the map but leaves the same context object bound to the thread.
     */
    public void clearValues() {
        values.clear();
    }
}
