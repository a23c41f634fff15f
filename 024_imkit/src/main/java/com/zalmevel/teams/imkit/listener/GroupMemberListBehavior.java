package com.zalmevel.teams.imkit.listener;

import android.view.View;

import com.zalmevel.teams.domain.GroupMember;

/**
 * What the host does when a member of the group member list (GroupMemberListFragment) is tapped.
 */
public interface GroupMemberListBehavior {
    void onItemClick(View view, GroupMember member);
}
