package com.zalmevel.teams.domain;

import android.net.Uri;

/**
 * A member of a group with their role (GroupMemberData role_type: 1 member; the host and managers have other
 * values) and, once fetched, their online state. Members sort by online state, then by pinyin.
 */
public class GroupMember extends UserInfo implements Comparable<GroupMember> {
    private final int roleType;
    private UiDeviceInfo onlineInfo;

    public GroupMember(String cid, String uid, String name, String pinyin, Uri portraitUri, int roleType) {
        super(cid, uid, name, pinyin, portraitUri);
        this.roleType = roleType;
    }

    public int getRoleType() {
        return roleType;
    }

    public UiDeviceInfo getOnlineInfo() {
        return onlineInfo;
    }

    public void setOnlineInfo(UiDeviceInfo onlineInfo) {
        this.onlineInfo = onlineInfo;
    }

    @Override
    public int compareTo(GroupMember o) {
        // When both online states are known, the state decides, and equal states fall through to
        // pinyin.
        if (onlineInfo != null && o.onlineInfo != null) {
            int byStatus = onlineInfo.compareTo(o.onlineInfo);
            if (byStatus != 0) {
                return byStatus;
            }
        } else if (onlineInfo != null || o.onlineInfo != null) {
            return onlineInfo != null ? -1 : 1;
        }
        // A null pinyin compares as empty, so those members sort before any member that has
        // pinyin.
        String a = getPinyin() == null ? "" : getPinyin();
        String b = o.getPinyin() == null ? "" : o.getPinyin();
        return a.compareToIgnoreCase(b);
    }
}
