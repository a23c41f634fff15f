/*
 * Carries one queued message: AsyncClient.send writes the whole bean as JSON to the tail of the
 * Redis list named by queue, so the message object, consumer parameters, employee and tenant reach
 * the consumer together.
 */
package com.zalmevel.common.async.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A message for the consumers of one queue: a message object and/or consumer parameters, with the
 * tenant and employee it is sent for.
 */
public class AsyncBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Names the Redis list the bean is pushed to; send uses it both as the list key and in the
     * text of its result.
     */
    private String queue;

    private T message;

    private Map<String, Object> consumerParam;

    private Long employeeId;

    private String tenantKey;

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }

    public Map<String, Object> getConsumerParam() {
        return consumerParam;
    }

    public void setConsumerParam(Map<String, Object> consumerParam) {
        this.consumerParam = consumerParam;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
