/*
 * Shows and edits one chat group's details: avatar, name, id, announcement, a one-row member
 * preview, switches for pinning, member-name display and do-not-disturb, and buttons to clear
 * history or leave. initFragment reads the group type and id from the Uri and starts four
 * independent async loads (membership, group info, member list, disturb state). The results land
 * in shared state (memberList, mGroupInfo, myRoleType, isGroupMember), and refreshMemberList
 * rebuilds the grid from that state. A message listener registered in onViewCreated applies live
 * changes for this group until onDestroyView removes it. Most clicks go to an optional
 * GroupInfoBehaviorListener, and some actions send broadcasts carrying the chat target.
 */
package com.zalmevel.teams.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.common.SystemUtils;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.domain.UiUserStatus;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.GroupMemberAdapter;
import com.zalmevel.teams.imkit.constants.IntentActions;
import com.zalmevel.teams.imkit.listener.GroupInfoBehaviorListener;
import com.zalmevel.teams.imkit.provider.Provider;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.widget.CommonFieldView;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GroupMemberOperationResult;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.utils.GroupMemberRoleHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements its own click, long-click, switch and grid-child listeners, and picks the action by
 * comparing the source view against the bound fields.
 */
public class GroupInfoFragment extends UriFragment implements
        View.OnClickListener, CommonFieldView.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, View.OnLongClickListener {

    private FrescoView avatar;
    private TextView tvGroupName;
    private TextView tvGroupId;
    private CommonFieldView groupName;
    private CommonFieldView groupPlacard;
    private CommonFieldView switchTop;
    private CommonFieldView switchMemberName;
    private CommonFieldView switchDisturb;
    private TextView groupMemberCount;
    private View copyGroupId;
    private View groupMember;
    private View chatHistory;
    private View clearChatHistory;
    private View btnExit;
    private View btnDismiss;
    private View btnLayout;
    private View addToLauncher;

    /**
     * Full member cache, sorted with GroupMember's natural order. The grid shows only its first
     * six or seven entries, and the whole list is passed to the behavior listener when members are
     * added.
     */
    private List<GroupMember> memberList = new ArrayList<>();
    private GroupMemberAdapter groupMemberAdapter = new GroupMemberAdapter();
    /**
     * Kept so the same instance can be unregistered in onDestroyView.
     */
    private OnMessageReceivedListener mOnMessageReceivedListener;

    /**
     * Parsed from the Uri's "type" parameter. It stays 0 if parsing fails, and the value 1 hides
     * both chat-history rows.
     */
    private int groupType;
    private String groupId;
    private ChatTarget chatTarget;
    private GroupInfo mGroupInfo;
    /**
     * Role of the logged-in user, taken from the member list. It gates name and announcement
     * editing, is pushed to the adapter, and is copied into mGroupInfo.roleType by whichever load
     * finishes second.
     */
    private int myRoleType;
    /**
     * When true, the grid reserves its last cell for the add item, so only six members are shown
     * instead of seven.
     */
    private boolean isGroupMember = false;
    private GroupInfoBehaviorListener behaviorListener;

    public void registerBehaviorListener(GroupInfoBehaviorListener listener) {
        this.behaviorListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_fragment_group_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        avatar = (FrescoView) view.findViewById(R.id.et_avatar);
        tvGroupName = (TextView)view.findViewById(R.id.et_tv_group_name);
        tvGroupId = (TextView)view.findViewById(R.id.et_group_id);
        copyGroupId = view.findViewById(R.id.et_copy_group_id);
        groupPlacard = (CommonFieldView)view.findViewById(R.id.et_group_placard);
        groupName = (CommonFieldView)view.findViewById(R.id.et_group_name);
        groupMemberCount = (TextView)view.findViewById(R.id.et_group_member_count);
        chatHistory = view.findViewById(R.id.et_chat_history);
        groupMember = view.findViewById(R.id.et_group_member);

        RecyclerView memberListView = (RecyclerView) view.findViewById(R.id.et_member_list_view);
        // Disables the member grid's own nested scrolling, so scroll gestures over the preview row
        // go to the enclosing layout.
        ViewCompat.setNestedScrollingEnabled(memberListView, false);
        
        switchTop = (CommonFieldView)view.findViewById(R.id.et_switch_top);
        switchMemberName = (CommonFieldView)view.findViewById(R.id.et_switch_show_name);
        switchDisturb = (CommonFieldView)view.findViewById(R.id.et_switch_disturb);
        clearChatHistory = view.findViewById(R.id.et_clear_chat_history);
        btnExit = view.findViewById(R.id.et_btn_exit);
        btnDismiss = view.findViewById(R.id.et_btn_dismiss);
        btnLayout = view.findViewById(R.id.et_btn_layout);
        addToLauncher = view.findViewById(R.id.et_add_to_launcher);

        // Below Android O the add-to-launcher row is hidden outright; on O and later it gets a
        // click handler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hideAddToLauncher();
        } else {
            addToLauncher.setOnClickListener(this);
        }

        avatar.setOnClickListener(this);
        avatar.setOnLongClickListener(this);
        groupName.setOnClickListener(this);
        groupPlacard.setOnClickListener(this);
        groupMember.setOnClickListener(this);
        copyGroupId.setOnClickListener(this);
        chatHistory.setOnClickListener(this);

        switchMemberName.setOnCheckedChangeListener(this);
        switchDisturb.setOnCheckedChangeListener(this);
        switchTop.setOnCheckedChangeListener(this);
        clearChatHistory.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);

        // Seven columns match the seven cells refreshMemberList builds, so the preview always fits
        // in a single row.
        memberListView.setLayoutManager(new GridLayoutManager(mContext, 7));
        groupMemberAdapter.setOnItemChildClickListener(this);
        memberListView.setAdapter(groupMemberAdapter);

        // All views are bound before this call because initFragment hides rows and sets the
        // member-name switch, and the session load below uses chatTarget, which initFragment sets.
        super.onViewCreated(view, savedInstanceState);

        // Sets only the pin switch from the session; getDisturbInfo loads the same session
        // separately to set the disturb switch.
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().loadSessionByChatTarget(
                chatTarget,
                new ResultCallback<ConversationItem>() {
                    @Override
                    public void onSuccess(ConversationItem conversationItem) {
                        switchTop.setChecked(conversationItem.top);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {

                    }
                }));

        // Every callback below first compares the event's group id with this fragment's groupId,
        // so events for other groups are ignored.
        WeaverIMClient.registerOnReceiveMessageListener(mOnMessageReceivedListener = new OnMessageReceivedListener() {

            @Override
            public void onDisturbConfigChanged(ChatTarget chatTarget, boolean preventDisturb) {
                if (TextUtils.equals(chatTarget.getGroupId(), groupId)) {
                    GroupInfoFragment.this.switchDisturb.setChecked(preventDisturb);
                }
            }

            @Override
            public void onSessionTopStatusChanged(ChatTarget chatTarget, boolean top) {
                if (TextUtils.equals(chatTarget.getGroupId(), groupId)) {
                    GroupInfoFragment.this.switchTop.setChecked(top);
                }
            }

            @Override
            public void onPeopleInvited(Group group, User fromUser, List<User> inviteeList) {

                User loginUser = WeaverIMClient.getInstance().getCurrentUserInfo();

                // Empty or null invitee lists are skipped. The add button appears only if the
                // current user object is among the invitees, which relies on User equality.
                if (TextUtils.equals(groupId, group.getGroup_id()) && inviteeList != null && !inviteeList.isEmpty()) {
                    onPeopleInOut(inviteeList, true);
                    if (inviteeList.contains(loginUser)) switchAddButtonVisible(true);
                }
            }

            @Override
            public void onPeopleBeKickGroup(Group group, User initUser, List<User> user_list) {
                User loginUser = WeaverIMClient.getInstance().getCurrentUserInfo();
                // Mirrors onPeopleInvited: a kick that includes the current user switches the
                // screen to the non-member layout.
                if (TextUtils.equals(groupId, group.getGroup_id()) && user_list != null && !user_list.isEmpty()) {
                    onPeopleInOut(user_list, false);
                    if (user_list.contains(loginUser)) switchAddButtonVisible(false);
                }
            }

            public void onPeopleExitGroup(Group group, User user) {
                if (TextUtils.equals(groupId, group.getGroup_id())) {
                    onPeopleInOut(Collections.singletonList(user), false);
                    // Unlike the invite and kick handlers, this one recognises the current user by
                    // comparing uids with the stored login uid.
                    if (TextUtils.equals(SharedPreferencesUtil.getLoginUid(), user.getUid())) {
                        switchAddButtonVisible(false);
                    }
                }

            }
        });
    }

    /**
     * Also removes the member-name switch's bottom divider once the launcher row is gone.
     */
    private void hideAddToLauncher() {
        addToLauncher.setVisibility(View.GONE);
        switchMemberName.setShowBottomLine(false);
    }

    @Override
    protected void initFragment(Uri uri) {
        // A null Uri leaves groupId, chatTarget and groupType unset and starts no loads.
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            // A missing or non-numeric "type" makes parseInt throw. The exception is caught and
            // printed, and groupType keeps its previous value (0 on first use).
            try {
                this.groupType = Integer.parseInt(type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.groupId = uri.getQueryParameter("group_id");
            this.chatTarget = ChatTarget.getGroupMsgTarget(groupType, groupId);
            if (groupType == 1) {
                clearChatHistory.setVisibility(View.GONE);
                chatHistory.setVisibility(View.GONE);
            }

            switchMemberName.setChecked(SharedPreferencesUtil.isGroupMemberNameVisible(groupId));

            // These four requests are started without ordering, so any of them can finish first.
            // That is why the member-list and membership paths check mGroupInfo for null.
            isGroupMember();
            getGroupInfo();
            getGroupMemberList();
            getDisturbInfo();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                // The position is captured when the menu opens; the success callback removes that
                // member, since the list may be rebuilt before the kick returns.
                final int position = groupMemberAdapter.getContextMenuIndex();
                GroupMemberAdapter.AdapterItem adapterItem = groupMemberAdapter.getItem(position);
                if (adapterItem != null) {
                    final GroupMember member = adapterItem.member;
                    if (member != null) {
                        compositeCallbackWrapper.add(WeaverIMClient.getInstance().kickGroupMember(groupId,
                                Collections.singletonList(member), new ResultCallback<GroupMemberOperationResult>() {
                                    @Override
                                    public void onSuccess(GroupMemberOperationResult groupMemberOperationResult) {
                                        // On success the removed member is dropped from the local
                                        // cache and the grid is rebuilt without refetching; the
                                        // group mark is also refreshed.
                                        showMessage(R.string.et_operation_success);
                                        memberList.remove(member);
                                        refreshMemberList();
                                        WeaverIM.refreshGroupMark(groupId);
                                    }

                                    @Override
                                    public void onError(ErrorMsg errorMsg) {
                                        showMessage(errorMsg.getErrorMsg());
                                    }
                                }));
                    }
                }
                break;
            }
        }

        return true;
    }

    /**
     * Asks the server whether the current user belongs to the group and applies the answer through
     * switchAddButtonVisible; errors only show a message.
     */
    private void isGroupMember() {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().isGroupMember(
                groupId, groupType, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                switchAddButtonVisible(aBoolean);
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }

    /**
     * Applies membership to the UI: shows or hides the button bar, stores the flag used by
     * refreshMemberList, and enables the disturb and pin switches only for members. The trailing
     * add item is recognised by a null member. For example, with three member cells and
     * isGroupMember true, the last cell has a member, so an add item is appended.
     */
    private void switchAddButtonVisible(boolean isGroupMember) {
        btnLayout.setVisibility(isGroupMember ? View.VISIBLE : View.GONE);
        GroupInfoFragment.this.isGroupMember = isGroupMember;

        int count = groupMemberAdapter.getItemCount();
        GroupMember lastMember = null;
        GroupMemberAdapter.AdapterItem lastItem = null;
        if (count > 0) {
            lastItem = groupMemberAdapter.getItem(count - 1);
            lastMember = lastItem.member;
        }
        if (isGroupMember) {
            if (count == 0 || lastMember != null) {
                groupMemberAdapter.addData(GroupMemberAdapter.AdapterItem.getAddItem());
            }
        } else {
            if (count > 0 && lastMember == null) {
                groupMemberAdapter.remove(count - 1);
            }

            // Non-members also lose the add-to-launcher row on every Android version.
            hideAddToLauncher();
        }

        switchDisturb.setEnabled(isGroupMember);
        switchTop.setEnabled(isGroupMember);

        // Rebuilds the whole adapter data from memberList and isGroupMember, which replaces the
        // items set just above.
        refreshMemberList();
    }

    /**
     * Joins refetch the member list asynchronously and adjust the count locally. Leaves are
     * removed from the cached list right away. Both paths change the count in mGroupInfo in
     * place once it has loaded.
     */
    private void onPeopleInOut(@NonNull List<User> inviteeList, boolean in) {
        if (in) {
            getGroupMemberList();
            // Joins only bump the count here; the actual members arrive when the refetch started
            // above completes.
            if (mGroupInfo != null) mGroupInfo.memberCount += inviteeList.size();
        } else {
            memberList.removeAll(inviteeList);
            if (mGroupInfo != null) mGroupInfo.memberCount -= inviteeList.size();
            refreshMemberList();
        }

        // The label is updated only after mGroupInfo has loaded; before that the count text stays
        // unchanged.
        if (mGroupInfo != null) setGroupMemberCount(mGroupInfo.memberCount);

        // The group mark is refreshed at most once, and only if the list holds a user whose cid
        // differs from the login cid. For example, [self] refreshes nothing, while [self, other]
        // refreshes once.
        for (User user : inviteeList) {
            if (!TextUtils.equals(user.getCid(), SharedPreferencesUtil.getLoginCid())) {
                WeaverIM.refreshGroupMark(groupId);
                break;
            }
        }
    }


    private void getGroupInfo() {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getGroupInfo(
                groupType, groupId, new ResultCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                // Stores the loaded info and stamps it with the role already known. If the member
                // list loads later, it writes the role into this object itself.
                mGroupInfo = groupInfo;
                groupInfo.roleType = myRoleType;
                setGroupMemberCount(groupInfo.memberCount);
                tvGroupName.setText(groupInfo.groupName);
                tvGroupId.setText(groupId);
                GroupInfoFragment.this.groupName.setContent(groupInfo.groupName);
                // A null avatar leaves the view's current image in place.
                if (groupInfo.avatar != null) {
                    avatar.setImageURI(groupInfo.avatar);
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }

    private void getGroupMemberList() {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getGroupMemberList(
                groupId,
                groupType, new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> memberList) {
                // Online status is requested for the fresh list. Its callback applies the results
                // to whatever memberList holds when it arrives, not to this list.
                getMemberOnlineStatus(memberList);
                // The cache is cleared even when the result is null or empty, but the grid is
                // rebuilt only when members were returned.
                GroupInfoFragment.this.memberList.clear();
                if (memberList != null && !memberList.isEmpty()) {
                    for (GroupMember member : memberList) {
                        // Stops at the first member flagged as the login user and takes that
                        // member's role.
                        if (member.isLoginUser()) {
                            myRoleType = member.getRoleType();
                            if (mGroupInfo != null) {
                                mGroupInfo.roleType = myRoleType;
                            }
                            break;
                        }
                    }
                    // Sorts the server's list in place before copying, so the cache keeps
                    // GroupMember's natural order.
                    Collections.sort(memberList);
                    GroupInfoFragment.this.memberList.addAll(memberList);
                    refreshMemberList();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {

            }
        }));
    }

    /**
     * Maps each user to their device list from the last status response; it is cleared and
     * refilled on each non-empty response.
     */
    private ArrayMap<User, List<UiDeviceInfo>> userStatusMap = new ArrayMap<>();

    private void getMemberOnlineStatus(List<GroupMember> memberList) {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getUserStatus(
                memberList, new ResultCallback<List<UiUserStatus>>() {
            @Override
            public void onSuccess(List<UiUserStatus> userStatusList) {
                if (userStatusList != null && !userStatusList.isEmpty()) {
                    userStatusMap.clear();
                    for (UiUserStatus userStatus : userStatusList) {
                        userStatusMap.put(userStatus.getUser(), userStatus.getDeviceInfoList());
                    }

                    if (!GroupInfoFragment.this.memberList.isEmpty()) {
                        for (GroupMember m : GroupInfoFragment.this.memberList) {
                            // Looks up the status by the GroupMember itself, so a hit depends on
                            // the member's equality matching the User key returned by the status
                            // call.
                            List<UiDeviceInfo> uiDeviceInfos = userStatusMap.get(m);
                            UiDeviceInfo onlineInfo = null;
                            if (uiDeviceInfos != null && !uiDeviceInfos.isEmpty()) {
                                // Devices are sorted by their natural order and the first one
                                // becomes the member's online info. Members with no entry get
                                // null, which clears any earlier online info.
                                Collections.sort(uiDeviceInfos);
                                onlineInfo = uiDeviceInfos.get(0);
                            }
                            m.setOnlineInfo(onlineInfo);
                        }

                        // Re-sorts after online info changes, then rebuilds the grid from the
                        // updated order.
                        Collections.sort(GroupInfoFragment.this.memberList);
                        refreshMemberList();
                    }

                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }

    /**
     * Builds at most seven cells. For example, with ten members and isGroupMember true, showSize
     * drops to 6, giving six member cells followed by the add item. For a non-member, seven member
     * cells and no add item.
     */
    private void refreshMemberList() {
        List<GroupMemberAdapter.AdapterItem> displayList = new ArrayList<>();
        int showSize = 7;
        if (isGroupMember) {
            --showSize;
            displayList.add(GroupMemberAdapter.AdapterItem.getAddItem());
        }

        List<GroupMemberAdapter.AdapterItem> displayMemberList = new ArrayList<>();
        for (GroupMember member : memberList.subList(0, Math.min(memberList.size(), showSize))) {
            displayMemberList.add(GroupMemberAdapter.AdapterItem.getMemberItem(member));
        }

        // Members are inserted at index 0, so the add item, when present, always ends up as the
        // last cell.
        displayList.addAll(0, displayMemberList);
        // The role is set before the new data so the rebuilt cells see the current role.
        groupMemberAdapter.setMyRoleType(myRoleType);
        groupMemberAdapter.setNewData(displayList);
    }

    private void setGroupMemberCount(int n) {
        // Negative counts, such as after removing more users than counted, are shown as 0.
        groupMemberCount.setText(mContext.getString(R.string.et_member_with_count, Math.max(0, n)));
    }

    /**
     * Returns the live cache, so callers see later changes, and changes they make affect the
     * grid's next rebuild.
     */
    public List<GroupMember> getMemberList() {
        return memberList;
    }

    private void getDisturbInfo() {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().loadSessionByChatTarget(
                chatTarget, new ResultCallback<ConversationItem>() {
                    @Override
                    public void onSuccess(ConversationItem conversationItem) {
                        // The disturb switch is checked when the session's disturb flag is false,
                        // so it shows the inverse of that flag.
                        switchDisturb.setChecked(!conversationItem.disturb);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {

                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v == avatar) {

            if (behaviorListener != null) {
                behaviorListener.onGroupAvatarClick(avatar, AvatarDisplay.getGroupAvatar(mGroupInfo), mGroupInfo);
            }

        } else if (v == groupName) {

            // Users whose role cannot edit the name get no response. If a behavior listener is set
            // and returns true, it takes over and the built-in dialog is skipped.
            if (!GroupMemberRoleHelper.canEditGroupName(myRoleType)) return;

            if (behaviorListener != null && behaviorListener.onGroupNameClick(v, groupId)) {
                return;
            }

            // The dialog enforces 1 to 64 characters of single-line text and prefills the current
            // displayed name.
            new MaterialDialog.Builder(mContext)
                    .inputRange(1, 64)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(getContext().getString(
                            R.string.et_input_group_name_here), tvGroupName.getText(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EditText editText = dialog.getInputEditText();
                            if (editText != null) {
                                Editable editable = editText.getText();
                                if (editable != null) {
                                    String str = editable.toString();
                                    // The new name is shown and stored locally before the server
                                    // call. modifyGroupName gets no callback, so the screen keeps
                                    // the new name regardless of the outcome.
                                    tvGroupName.setText(str);
                                    GroupInfoFragment.this.groupName.setContent(str);
                                    mGroupInfo.groupName = str;
                                    WeaverIMClient.getInstance().modifyGroupName(groupId, groupType, str, null);

                                    // Passes the change to the client's receive-message listener
                                    // directly, so other screens listening for group-name changes
                                    // see it.
                                    WeaverIMClient.getInstance()
                                            .getReceiveMessageListener()
                                            .onGroupNameChanged(groupId, groupType, mGroupInfo.groupName);
                                }
                            }
                        }
                    })
                    .show();
        } else if (v == copyGroupId) {
            // An empty or null group id makes this click do nothing; otherwise the copy result
            // picks the success or failure message.
            if (!TextUtils.isEmpty(groupId)) {
                boolean result = SystemUtils.copyToClipboard(v.getContext(), groupId);
                showMessage(result ? R.string.et_copy_success : R.string.et_copy_failed);
            }
        } else if (v == groupPlacard) {
            boolean canEditAnnounce = GroupMemberRoleHelper.canEditGroupAnnounce(myRoleType);
            // Only non-editors with no loaded or empty announcement get the "no data" message.
            // Editors always get the editor, with an empty prefill if info has not loaded.
            if (!canEditAnnounce && (mGroupInfo == null || TextUtils.isEmpty(mGroupInfo.announce))) {
                showMessage(R.string.et_no_data);
            } else {
                showPlacard(mGroupInfo == null ? "" : mGroupInfo.announce, canEditAnnounce);
            }
        } else if (v == groupMember) {
            if (behaviorListener != null) {
                behaviorListener.onGroupMembersClick(groupMember, groupId);
            }
        } else if (v == chatHistory) {

            if (behaviorListener != null) {
                behaviorListener.onChatHistoryClick(chatHistory, groupId);
            }
        } else if (v == clearChatHistory) {
            new MaterialDialog.Builder(mContext)
                    .content(R.string.et_alert_clear_chat_history)
                    .positiveText(R.string.et_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The success message and broadcast follow the clear call immediately,
                            // without waiting for any result.
                            WeaverIMClient.getInstance().clearChatHistory(chatTarget);
                            showMessage(R.string.et_operation_success);
                            sendClearChatHistoryBroadcast();
                        }
                    })
                    .negativeText(R.string.et_cancel)
                    .show();
        } else if (v == btnExit) {
            new MaterialDialog.Builder(mContext).content(R.string.et_alert_delete_and_exit_group)
                    .positiveText(R.string.et_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Leaving uses no callback. The broadcast is sent and the screen
                            // switches to the non-member layout right away.
                            WeaverIMClient.getInstance().exitGroup(groupId, null);
                            sendExitGroupBroadcast();
                            switchAddButtonVisible(false);
                        }
                    })
                    .negativeText(R.string.et_cancel)
                    .show();
        } else if (v == btnDismiss) {
            // dismissing the group has no action here
        } else if (v == addToLauncher) {
            if (behaviorListener != null) {
                behaviorListener.onAddToLauncher(mGroupInfo);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == avatar) {
            // The long click counts as consumed only when a listener is set and returns true.
            return behaviorListener != null
                    && behaviorListener.onGroupAvatarLongClick(v, AvatarDisplay.getGroupAvatar(mGroupInfo), mGroupInfo);
        }
        return false;
    }

    /**
     * Public entry for setting a new group avatar from a local file path. On success the client's
     * listener is told the new avatar id, and the large-image URL built from that id is shown;
     * errors are ignored.
     */
    public void modifyGroupAvatar(String localPath) {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().modifyGroupAvatar(
                        groupId, groupType, localPath, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String avatarId) {

                        WeaverIMClient.getInstance().getReceiveMessageListener()
                                .onGroupAvatarChanged(groupId, avatarId);
                        GroupInfoFragment.this.avatar.setImageURI(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageLargeUrl(avatarId)));
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {

                    }
                }));
    }

    /**
     * Broadcasts the cleared chat target under "EXTRA_CHAT_TARGET" for any receiver of the
     * clear-history action.
     */
    private void sendClearChatHistoryBroadcast() {
        Intent intent = new Intent(IntentActions.ACTION_CLEAR_CHAT_HISTORY);
        intent.putExtra("EXTRA_CHAT_TARGET", chatTarget);
        mContext.sendBroadcast(intent);
    }

    /**
     * Sends the same extra as the clear broadcast, using the exit-group action.
     */
    private void sendExitGroupBroadcast() {
        Intent intent = new Intent(IntentActions.ACTION_EXIT_CHAT_GROUP);
        intent.putExtra("EXTRA_CHAT_TARGET", chatTarget);
        mContext.sendBroadcast(intent);
    }

    /**
     * Editors get an input dialog that accepts 0 to 200 characters, so an empty announcement can
     * be saved. Everyone else sees the text read-only.
     */
    private void showPlacard(String placard, boolean canEditAnnounce) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        if (canEditAnnounce) {
            MaterialDialog dialog = builder
                    .inputRange(0, 200)
                    .inputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
                    .input(getContext().getString(
                            R.string.et_input_group_announce_here), placard, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EditText editText = dialog.getInputEditText();
                            if (editText != null) {
                                Editable editable = editText.getText();
                                if (editable != null) {
                                    String str = editable.toString();
                                    // This writes into mGroupInfo only when group info has
                                    // loaded.
                                    if (mGroupInfo != null) mGroupInfo.announce = str;
                                    // Sent without a callback, so a failed update is not reported
                                    // on this screen.
                                    WeaverIMClient.getInstance().modifyGroupAnnounce(groupId, groupType, str, null);
                                }
                            }
                        }
                    })
                    .show();
            // The input view is read from the shown dialog and switched to multi-line, so long
            // announcements wrap instead of staying on one line.
            EditText editText = dialog.getInputEditText();
            editText.setSingleLine(false);
        } else {
            builder.content(placard).show();
        }
    }

    @Override
    public void onCheckedChanged(CommonFieldView button, boolean isChecked) {

        if (button == switchMemberName) {
            // Reads the state from the view instead of the isChecked argument.
            WeaverIM.getInstance().setGroupMemberNameVisible(groupId, button.isChecked());
        } else if (button == switchDisturb) {
            WeaverIMClient.getInstance().setConversationDisturbCfg(
                    chatTarget,
                    isChecked, null);
            // The broadcast carries isChecked as the prevent-disturb flag alongside the chat
            // target.
            sendDisturbChangedBroadcast(isChecked);
        } else if (button == switchTop) {
            compositeCallbackWrapper.add(WeaverIM.setConversationTopStatus(chatTarget, isChecked));
        }
    }

    private void sendDisturbChangedBroadcast(boolean preventDisturb) {
        Intent intent = new Intent(IntentActions.ACTION_DISTURB_CHANGED);
        intent.putExtra("EXTRA_CHAT_TARGET", chatTarget);
        intent.putExtra("EXTRA_PREVENT_DISTURB", preventDisturb);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Without a behavior listener, taps on grid cells do nothing.
        if (behaviorListener != null) {
            GroupMemberAdapter.AdapterItem adapterItem = (GroupMemberAdapter.AdapterItem) adapter.getItem(position);
            if (adapterItem == null) return;

            // item types: 1 = add button, 2 = delete button, 0 = member
            if (adapterItem.type == 1) {

                // The listener picks users and returns them through the provider. A non-empty pick
                // is invited, and on success only the group mark is refreshed; the grid itself is
                // not changed here.
                behaviorListener.onAddGroupMemberClick(view, mGroupInfo, memberList, new Provider<List<? extends User>>() {
                    @Override
                    public void onReturn(List<? extends User> userList) {
                        if (userList != null && !userList.isEmpty()) {
                            compositeCallbackWrapper.add(WeaverIMClient.getInstance()
                                    .inviteToGroup(groupId, groupType, userList, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            WeaverIM.refreshGroupMark(groupId);
                                        }

                                        @Override
                                        public void onError(ErrorMsg errorMsg) {
                                            showMessage(errorMsg.getErrorMsg());
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            } else if (adapterItem.type == 2) {
                // delete item has no action here
            } else if (adapterItem.type == 0) {
                // Member cells hand the tapped member to the listener.
                behaviorListener.onGroupMemberClick(view, adapterItem.member);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mOnMessageReceivedListener != null) {
            // Unregistering stops group events from reaching this fragment's views after they are
            // destroyed.
            WeaverIMClient.unregisterOnReceiveMessageListener(mOnMessageReceivedListener);
        }
    }
}
