package com.zalmevel.teams.datarule.run.rule.jms;

import java.io.Serializable;

import lombok.Data;

/**
 * A reminder receiver: type (all, user, department, group, fixedField, formField), the id or field
 * key (sid) and its name.
 */
@Data
public class MsgReceiver implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;

    /**
     * An id for user, department or group receivers; a field key for fixedField and formField.
     */
    private String sid;

    private String name;
}
