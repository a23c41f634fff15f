/*
 * Shows a group's members in a five-column grid, with an optional search box, online status and
 * removal of a member. initFragment builds the group target from the Uri and calls refreshList.
 * refreshList loads the members and keeps the unfiltered list in originList. It also sorts them
 * into memberList for the adapter and at the same time asks for online status. The status reply
 * writes device info onto those same member objects, and then both lists are re-sorted. Searching
 * rebuilds memberList from originList, and a successful kick removes the member from both lists.
 */
package com.zalmevel.teams.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.domain.UiUserStatus;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.GroupMemberListAdapter;
import com.zalmevel.teams.imkit.listener.GroupMemberListBehavior;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GroupMemberOperationResult;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberListFragment extends UriFragment implements BaseQuickAdapter.OnItemClickListener {
    public static final String EXTRA_NEED_SEARCH_BOX = "EXTRA_NEED_SEARCH_BOX";

    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment;
     * notifyDataSetChanged uses it to refresh the adapter there rather than on the thread that
     * delivered a callback.
     */
    private Handler mHandler = new Handler();

    private ChatTarget chatTarget;

    /**
     * Read from the arguments in onCreate; it decides both whether the fragment has an options
     * menu and whether the search menu is inflated.
     */
    private boolean needSearchBox = true;

    /**
     * The adapter is built on this list, so the grid is updated by changing the list in place and
     * then notifying; the list is never replaced.
     */
    private List<GroupMember> memberList = new ArrayList<>();
    private List<GroupMember> originList;   // 未经搜索过滤的全部成员列表
    private GroupMemberListAdapter mAdapter = new GroupMemberListAdapter(memberList);

    private GroupMemberListBehavior groupMemberListBehavior;
    /**
     * The flag goes into the fragment arguments, so onCreate can read it back whenever the
     * fragment is created from them.
     */
    public static GroupMemberListFragment newInstance(boolean needSearchBox) {
        Bundle args = new Bundle();

        args.putBoolean(EXTRA_NEED_SEARCH_BOX, needSearchBox);
        GroupMemberListFragment fragment = new GroupMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setGroupMemberListBehavior(GroupMemberListBehavior groupMemberListBehavior) {
        this.groupMemberListBehavior = groupMemberListBehavior;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, or without the key, the search box is on.
            needSearchBox = args.getBoolean(EXTRA_NEED_SEARCH_BOX, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(needSearchBox);

        RecyclerView recyclerView = view.findViewById(R.id.et_recycler_view);

        // Five members per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void initFragment(Uri fragmentUri) {
        if (fragmentUri != null) {

            // Both query parameters are expected; a missing or non-numeric type makes parseInt
            // throw.
            chatTarget = ChatTarget.getGroupMsgTarget(
                    Integer.parseInt(fragmentUri.getQueryParameter("type")),
                    fragmentUri.getQueryParameter("group_id"));

            refreshList(null);
        }
    }

    /**
     * 刷新成员列表
     */
    public void refreshList(final Callback callback) {
        // callback may be null, as it is from initFragment; when given, it hears the outcome only
        // after the grid list has been rebuilt.
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getGroupMemberList(chatTarget.getGroupId(), chatTarget.getGroupType(), new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> memberList) {
                // 获取成员在线状态
                getMemberOnlineStatus(memberList);

                // originList keeps the reply's own list object, so the sort below orders it too,
                // and the status reply later updates these same members.
                originList = memberList;
                GroupMemberListFragment.this.memberList.clear();
                if (memberList != null && !memberList.isEmpty()) {
                    // Passes the role of the logged-in member to the adapter; the loop stops at
                    // the first member flagged as the login user.
                    for(GroupMember member : memberList) {
                        if(member.isLoginUser()) {
                            mAdapter.setMyRoleType(member.getRoleType());
                            break;
                        }
                    }
                    Collections.sort(memberList);
                    GroupMemberListFragment.this.memberList.addAll(memberList);
                }
                // This runs even for an empty reply, so a group with no members clears the grid.
                mAdapter.notifyDataSetChanged();

                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (null != callback) {
                    callback.onError(errorMsg);
                }
            }
        }));
    }

    /**
     * 获取成员在线状态
     */
    private void getMemberOnlineStatus(List<GroupMember> memberList) {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getUserStatus(memberList, new ResultCallback<List<UiUserStatus>>() {
            @Override
            public void onSuccess(List<UiUserStatus> uiUserStatuses) {
                // A null or empty status reply leaves every member's online info as it was.
                if (null == uiUserStatuses || uiUserStatuses.isEmpty()) {
                    return;
                }

                // Keys are users, and each member is then looked up with itself as the key.
                ArrayMap<User, List<UiDeviceInfo>> userStatusMap = new ArrayMap<>();
                for (UiUserStatus uiUserStatus : uiUserStatuses) {
                    userStatusMap.put(uiUserStatus.getUser(), uiUserStatus.getDeviceInfoList());
                }

                if (null != originList && !originList.isEmpty()) {
                    for (GroupMember member : originList) {
                        List<UiDeviceInfo> deviceInfoList = userStatusMap.get(member);
                        UiDeviceInfo info = null;
                        if (null != deviceInfoList && !deviceInfoList.isEmpty()) {
                            // Each user's devices are sorted and the first one becomes the
                            // member's online info; with no devices the info is set to null.
                            Collections.sort(deviceInfoList);
                            info = deviceInfoList.get(0);
                        }
                        member.setOnlineInfo(info);
                    }
                    // 在线状态参与排序，更新后重新排序并刷新
                    Collections.sort(originList);
                    // memberList holds the same member objects, so it is re-sorted as well to keep
                    // any filtered view in the new order.
                    Collections.sort(GroupMemberListFragment.this.memberList);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // 移出群成员
                // The context menu index is read when the item is selected, and this member is
                // removed again once the kick succeeds.
                final int position = mAdapter.getContextMenuIndex();
                // Read from the adapter, which shows memberList, so the position refers to the
                // list as it is displayed, possibly filtered.
                final GroupMember member = mAdapter.getItem(position);

                compositeCallbackWrapper.add(WeaverIMClient.getInstance().kickGroupMember(chatTarget.getGroupId(), Collections.singletonList(member), new ResultCallback<GroupMemberOperationResult>() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) {
                        showMessage(R.string.et_operation_success);
                        // Removing by member, since the list may have changed while the request
                        // was running.
                        if (null != originList) {
                            originList.remove(member);
                        }
                        // A member no longer in memberList, for example one hidden by a search in
                        // the meantime, is skipped; mAdapter.remove drops it from the list the
                        // adapter shows and updates the grid.
                        int index = memberList.indexOf(member);
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                        WeaverIM.refreshGroupMark(chatTarget.getGroupId());
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        showMessage(errorMsg.getErrorMsg());
                    }
                }));

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        if (needSearchBox) {
            inflater.inflate(R.menu.et_menu_kit_search, menu);
            MenuItem searchItem = menu.findItem(R.id.et_menu_search);

            final SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchText(query);
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Returning false leaves typing to the default handling, so keystrokes alone
                    // do not filter.
                    return false;
                }

            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search view shows all members again.
                    searchText(null);
                    return true;
                }
            });

            // Focus is requested from a posted runnable, so it runs after the current pass over
            // the menu instead of during inflation.
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.requestFocus();
                }
            });
        }
    }

    public void searchText(CharSequence key) {
        // Before the first load there is nothing to filter, and memberList is left as it is.
        if (null == originList || originList.isEmpty()) {
            return;
        }

        memberList.clear();
        if (TextUtils.isEmpty(key)) {
            memberList.addAll(originList);
        } else {
            // The key is trimmed after the empty check, so a key of only spaces becomes empty.
            // Because contains of an empty string is true, it then keeps every member with a
            // non-empty name or pinyin.
            key = key.toString().trim();
            for (GroupMember member : originList) {
                // A case-sensitive substring test, on the name first and the pinyin second, and
                // each member is added at most once; for example, a key found only in a member's
                // pinyin still keeps that member.
                if (!TextUtils.isEmpty(member.getName()) && member.getName().contains(key)) {
                    memberList.add(member);
                } else if (!TextUtils.isEmpty(member.getPinyin()) && member.getPinyin().contains(key)) {
                    memberList.add(member);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Posting runs the refresh on mHandler's looper after the current message finishes,
        // whatever thread calls this.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != groupMemberListBehavior) {
            // The item comes from the adapter, so the position refers to the filtered list being
            // shown.
            groupMemberListBehavior.onItemClick(view, (GroupMember) adapter.getItem(position));
        }
    }
}
