package com.zalmevel.teams.domain;

/**
 * A system message group (a session of system messages): its id, shown name and avatar file id.
 */
public class UISysGroup {
    public long id;
    public String name;
    public String avatar;
}
