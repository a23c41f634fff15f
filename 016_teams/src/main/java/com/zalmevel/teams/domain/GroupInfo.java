package com.zalmevel.teams.domain;

import android.net.Uri;

/**
 * A group chat as the screens show it (type 0 chat group, 1 helper group).
 */
public class GroupInfo {
    public String groupId;
    public int type;
    public String groupName;
    public Uri avatar;
    public int memberCount;
    public UserInfo host;
    public String announce;
    /** The module and entity a group was made for (e.g. a task's discussion), and the group's mask. */
    public String module;
    public String entityId;
    public int mask;
    public int createTime;
    public boolean showMemberName;
    /** True while reminders are on. */
    public boolean disturb = true;
    /** The signed-in user's role in the group (GroupMember.getRoleType). */
    public int roleType;

    public GroupInfo() {
    }

    /**
     * All other fields keep their defaults, so disturb starts true and the counts start at 0.
     */
    public GroupInfo(String groupId, int type) {
        this.groupId = groupId;
        this.type = type;
    }
}
