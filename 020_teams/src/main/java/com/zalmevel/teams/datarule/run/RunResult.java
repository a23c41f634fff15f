package com.zalmevel.teams.datarule.run;

import java.io.Serializable;

import lombok.Data;

/**
 * Outcome of one rule run: success flag, code (0 for success, 500 for failure), message and the
 * data a run hands back.
 */
@Data
public class RunResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private int code;

    private String info;

    private Object data;

    /**
     * Leaves code at 0, the success code, with info and data null.
     */
    public static RunResult TOSUCCESS() {
        RunResult result = new RunResult();
        result.setSuccess(true);
        return result;
    }

    /**
     * Leaves success false; code 500 marks the failure.
     */
    public static RunResult TOFAILURE(String info) {
        RunResult result = new RunResult();
        result.setCode(500);
        result.setInfo(info);
        return result;
    }
}
