package com.zalmevel.teams.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.zalmevel.teams.imkit.R;

/**
 * What a group member's role (GroupMember.getRoleType: 1 member, 2 the group's host, 3 a manager) shows and may
 * do: its tag and colour, its rank (a member may remove those of a lower rank), and who edits the group's name
 * and announcement.
 */
public final class GroupMemberRoleHelper {
    public static final int ROLE_MEMBER = 1;
    public static final int ROLE_HOST = 2;
    public static final int ROLE_MANAGER = 3;

    private GroupMemberRoleHelper() {
    }

    /**
     * Any role other than host or manager, an unknown one included, gets the empty tag, so a plain
     * member shows no tag.
     */
    @StringRes
    public static int getTagByRole(int roleType) {
        switch (roleType) {
            case ROLE_HOST:
                return R.string.et_role_host;
            case ROLE_MANAGER:
                return R.string.et_role_manager;
            default:
                return R.string.et_empty;
        }
    }

    /**
     * Unknown roles get a transparent colour, the same as a plain member.
     */
    @ColorRes
    public static int getColorByRole(int roleType) {
        switch (roleType) {
            case ROLE_HOST:
                return R.color.et_role_host_color;
            case ROLE_MANAGER:
                return R.color.et_role_manager_color;
            default:
                return android.R.color.transparent;
        }
    }

    /** 0 for the host, 1 for a manager, 2 for a member: the smaller ranks higher. */
    public static int getRoleTypeOrder(int roleType) {
        // Any unknown role ranks with the members, at the bottom, so an unrecognised value never
        // outranks a manager.
        switch (roleType) {
            case ROLE_HOST:
                return 0;
            case ROLE_MANAGER:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Only the host and managers qualify; a member or an unknown role does not.
     */
    public static boolean canEditGroupName(int roleType) {
        return roleType == ROLE_HOST || roleType == ROLE_MANAGER;
    }

    public static boolean canEditGroupAnnounce(int roleType) {
        return roleType == ROLE_HOST || roleType == ROLE_MANAGER;
    }
}
