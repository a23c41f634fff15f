/*
 * Wraps a list of EMTaskEntry tasks; the list starts as an empty ArrayList, so the getter returns
 * non-null until setTasklist stores a null.
 */
package com.zalmevel.teams.attend.entity.autoSign;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class EMTaskListEntry extends AttendBaseEntity {

    private static final long serialVersionUID = 1L;

    private List<EMTaskEntry> tasklist = new ArrayList<EMTaskEntry>();

    public List<EMTaskEntry> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<EMTaskEntry> tasklist) {
        this.tasklist = tasklist;
    }
}
