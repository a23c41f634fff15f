package com.zalmevel.teams.imkit.listener;

import android.net.Uri;
import android.view.View;

import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.imkit.provider.Provider;
import com.zalmevel.teams.imlib.module.User;

import java.util.List;

/**
 * What the host does on taps in the group info screen (GroupInfoFragment).
 */
public interface GroupInfoBehaviorListener {
    void onGroupAvatarClick(View view, Uri avatar, GroupInfo groupInfo);

    /** True when the long click was handled. */
    boolean onGroupAvatarLongClick(View view, Uri avatar, GroupInfo groupInfo);

    /** True when the host renames the group itself (the screen then shows no rename dialog). */
    boolean onGroupNameClick(View view, String groupId);

    void onGroupMembersClick(View view, String groupId);

    void onChatHistoryClick(View view, String groupId);

    void onAddToLauncher(GroupInfo groupInfo);

    /** The host picks the users to invite and hands them to the provider. */
    void onAddGroupMemberClick(View view, GroupInfo groupInfo, List<GroupMember> memberList,
                               Provider<List<? extends User>> provider);

    void onGroupMemberClick(View view, GroupMember member);
}
