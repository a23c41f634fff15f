package com.zalmevel.teams.api.bean.qo;

import java.io.Serializable;

/**
 * One condition of a lock query (a name, create time or source type condition).
 */
public class PassportBaseQo implements Serializable {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
