package com.zalmevel.teams.domain;

/**
 * A type of system message within a system group: its id, shown name, icon file id and the link of its
 * entities.
 */
public class UISysMsgType {
    public long type;
    public String name;
    public String avatar;
    public String url;
}
