package com.zalmevel.common.async.producer.bean.send;

import java.io.Serializable;

/**
 * The answer to a send: whether the message is in its queue, and a text saying what happened.
 */
public class AsyncSendResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * True only when Redis took the push; msg then gives the queue length, else the error text.
     */
    private boolean status;

    private String msg;

    public AsyncSendResultBean(boolean status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
