/*
 * Shows the user's groups in a list and opens a group conversation when a row is tapped.
 * onViewCreated wires the RecyclerView and starts refreshList, which fetches the groups from
 * WeaverIMClient and fills the displayed list in place. getHostInfo then requests the group hosts'
 * user details and copies cached names onto each group's host. originList keeps the full fetch
 * result so the optional search box can filter the displayed list by group name. The search box
 * appears only when the newInstance argument enables it; onCreate reads that argument before
 * onViewCreated uses it.
 */
package com.zalmevel.teams.imkit.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.ChatGroupAdapter;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.utils.CacheUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatGroupFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public static final String EXTRA_NEED_SEARCH_BOX = "EXTRA_NEED_SEARCH_BOX";

    /**
     * Stays true when the fragment has no arguments bundle, so the search box is shown by default.
     */
    private boolean needSearchBox = true;//是否需要搜索框

    public static ChatGroupFragment newInstance(boolean needSearchBox) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_NEED_SEARCH_BOX, needSearchBox);
        ChatGroupFragment fragment = new ChatGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment;
     * notifyDataSetChanged posts adapter refreshes through it so they run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * The adapter is built on this same list instance, so it must be cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<GroupInfo> groupList = new ArrayList<>();
    /**
     * Null until the first successful fetch, and searchText does nothing while it is null. It
     * holds the returned list itself, and groupList holds the same GroupInfo objects.
     */
    private List<GroupInfo> originList;

    private ChatGroupAdapter mAdapter = new ChatGroupAdapter(groupList);

    /**
     * 初始化调用
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            needSearchBox = args.getBoolean(EXTRA_NEED_SEARCH_BOX, true);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The options menu, which holds the search box, is requested only when the search box is
        // wanted.
        setHasOptionsMenu(needSearchBox);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.et_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The first load passes no callback, so its result is only visible through the list.
        refreshList(null);
    }
    /**
     * 刷新群组列表
     *
     * @param callback
     */
    public void refreshList(final Callback callback) {
        // Public so a host can reload the list and learn the outcome; the callback may be null. On
        // error the displayed list is left unchanged.
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getGroupList(new ResultCallback<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> groups) {
                originList = groups;
                groupList.clear();
                groupList.addAll(groups);
                mAdapter.notifyDataSetChanged();
                // Runs after the adapter refresh, so rows first show whatever host names the
                // fetched groups carry and are updated when the second request returns.
                getHostInfo();
                //刷新Callback返回成功
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    //刷新Callback返回错误
                    callback.onError(errorMsg);
                }
            }
        }));
    }

    private void notifyDataSetChanged() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hosts whose cid or uid is "0" are skipped, and the set merges hosts that User treats as
     * equal, so a host of several groups is requested once.
     */
    private void getHostInfo() {
        if (!groupList.isEmpty()) {
            Set<User> users = new HashSet<>();
            for (GroupInfo groupInfo : groupList) {
                if (!"0".equals(groupInfo.host.getCid()) && !"0".equals(groupInfo.host.getUid())) {
                    users.add(groupInfo.host);
                }
            }
            // No request is made when every host was skipped.
            if (!users.isEmpty()) {
                compositeCallbackWrapper.add(WeaverIMClient.getInstance().getUserInfo(users, new ResultCallback<List<UserDetail>>() {
                    @Override
                    public void onSuccess(List<UserDetail> userDetails) {
                        // The returned list is not read. Each host's name is looked up in
                        // CacheUtils by cid and uid, and hosts with no cached entry keep their
                        // name. Only groups in groupList when the response arrives are updated, so
                        // groups hidden by a search keep their old host names.
                        for (GroupInfo groupInfo : groupList) {
                            UserDetail userDetail = CacheUtils.getCachedUserDetail(groupInfo.host.getCid(), groupInfo.host.getUid());
                            if (userDetail != null) {
                                groupInfo.host.setName(userDetail.getName());
                            }
                        }
                        notifyDataSetChanged();
                    }

                    // Errors are ignored and host names stay as they were.
                    @Override
                    public void onError(ErrorMsg errorMsg) {

                    }
                }));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes groupList, which is the adapter's own data, so the tapped row and the
        // group match even after filtering.
        GroupInfo groupInfo = groupList.get(position);
        WeaverIM.startConversation(mContext, ChatTarget.getGroupMsgTarget(groupInfo.type, groupInfo.groupId));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (needSearchBox) {
            inflater.inflate(R.menu.et_menu_kit_search, menu);
            MenuItem item = menu.findItem(R.id.et_menu_search);
            final SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // The list is filtered only on submit; onQueryTextChange returns false, so
                    // typing does not filter.
                    searchText(s);
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            });
            // Posted so focus is requested once the action view is in place rather than during
            // menu creation.
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.requestFocus();
                }
            });
        }
    }

    /**
     * The match is a case-sensitive substring test on the trimmed text. For example, " Dev "
     * matches "Dev Team" but not "dev team". A blank query trims to "", which contains() accepts,
     * so it restores every group with a non-empty name. Groups with an empty name are always left
     * out after a search.
     */
    public void searchText(CharSequence s) {
        // Does nothing before the first load, for an empty group list or for a null query, and the
        // displayed list is left as it was.
        if (originList == null || originList.isEmpty() || s == null)
            return;

        groupList.clear();

        s = s.toString().trim();
        for (GroupInfo info : originList) {
            String name = info.groupName;
            if (!TextUtils.isEmpty(name) && name.contains(s)) {
                groupList.add(info);
            }
        }
        notifyDataSetChanged();
    }
}
