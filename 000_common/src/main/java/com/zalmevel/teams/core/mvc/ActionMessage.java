/*
 * Carries an action's numeric outcome code and an optional message text, serializable so it can be
 * passed between parts.
 */
package com.zalmevel.teams.core.mvc;

import java.io.Serializable;

/**
 * The outcome code of an action (0 success, 100 failure, ...) and its message.
 */
public class ActionMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;

    private String message;

    /**
     * Only the code is required; the message stays null until setMessage is called.
     */
    public ActionMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
