/*
 * Shows the messages inside one combined chat record, page by page. initFragment reads the
 * conversation kind, the message id and the chat target from the fragment Uri, then asks for the
 * first page. onViewCreated binds messageList to a vertical list. Later pages arrive through
 * onUpFetch, which the adapter calls, and getData, which appends each reply and sets
 * hasGetLastPage once the client reports the last page. dataLoading, hasScrolled, hasGetLastPage
 * and loadingStartMsgId together stop a page being requested while one is loading, before the user
 * scrolls, or after the end.
 */
package com.zalmevel.teams.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.adapter.ChatRecordAdapter;
import com.zalmevel.teams.imkit.listener.ChatRecordBehaviorListener;
import com.zalmevel.teams.imkit.widget.ListStatusView;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives up-fetch requests from ChatRecordAdapter and child clicks on its rows, and hands row
 * clicks to the registered ChatRecordBehaviorListener.
 */
public class ChatRecordMsgFragment extends UriFragment implements
        ChatRecordAdapter.ChatRecordAdapterListener, BaseQuickAdapter.OnItemChildClickListener {

    private ChatRecordAdapter mAdapter;
    private ChatTarget chatTarget;
    private String messageId;
    private List<UIMessage> messageList;

    private ListStatusView emptyView;

    /**
     * True while the list is being dragged or is settling; it starts true so the first up-fetch is
     * not held back before any scroll.
     */
    private boolean hasScrolled = true;

    private ChatRecordBehaviorListener mBehaviorListener;

    /**
     * Only one listener is held, and a later call replaces it; with none set, row clicks are
     * ignored.
     */
    public void registerBehaviorListener(ChatRecordBehaviorListener listener) {
        this.mBehaviorListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_recycler_view, container, false);
    }

    @Override
    protected void initFragment(Uri fragmentUri) {
        if (fragmentUri != null) {
            // The conversation kind is the numeric last path segment; a non-numeric or absent
            // segment makes parseInt throw.
            int conversationCode = Integer.parseInt(fragmentUri.getLastPathSegment());
            ConversationType conversationType = ConversationType.fromValue(conversationCode);

            messageId = fragmentUri.getQueryParameter("msg_id");

            // Private and helper chats are addressed by company and user ids, groups by group type
            // and id; any other kind throws, so the fragment cannot start without a target.
            if (conversationType == ConversationType.PRIVATE || conversationType == ConversationType.HELPER) {
                String userId = fragmentUri.getQueryParameter("uid");
                String companyId = fragmentUri.getQueryParameter("cid");
                chatTarget = ChatTarget.getSingleMsgTarget(companyId, userId);
            } else if (conversationType == ConversationType.GROUP) {
                int groupType = Integer.parseInt(fragmentUri.getQueryParameter("type"));
                String groupId = fragmentUri.getQueryParameter("group");
                chatTarget = ChatTarget.getGroupMsgTarget(groupType, groupId);
            } else {
                throw new IllegalArgumentException("不识别的 uri");
            }

            // Without a Uri, messageList stays null and no page is ever requested.
            messageList = new ArrayList<>();
            getData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.et_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new ChatRecordAdapter(messageList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setAdapterListener(this);
        mAdapter.setEmptyView(emptyView = new ListStatusView(view.getContext()));
        mAdapter.setOnItemChildClickListener(this);

        recyclerView.addOnScrollListener(scrollListener);
    }

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so hasScrolled drops back to false whenever
            // scrolling stops.
            hasScrolled = newState != 0;
        }
    };

    private boolean dataLoading = false;//  拉取数据中标记
    private String loadingStartMsgId = null; // 加载中的标记，如果加载中开始拉取数据的 msgId 出现重复，则不拉取
    private boolean hasGetLastPage; // 标记是否已经获取到了最后一页的消息

    private void getData() {
        // The cursor is the id of the last loaded message, so each page continues after the
        // previous one; an empty list gives an empty cursor for the first page.
        String startMsgId = messageList.isEmpty() ? "" : messageList.get(messageList.size() - 1).id;
        // The same cursor twice means that page is loading or already loaded, so the request is
        // dropped. The cursor is cleared when a request fails, so the same page can be asked for
        // again.
        if (TextUtils.equals(loadingStartMsgId, startMsgId)) {
            WLog.d(TAG, "阻止连续相同的请求, loadingStartMsgId: " + loadingStartMsgId + ", startMsgId: " + startMsgId);
            return;
        }

        loadingStartMsgId = startMsgId;
        dataLoading = true;
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getCombineMsg(messageId, chatTarget, startMsgId, new PageResultCallback<UIMessage>() {

            @Override
            public void onSuccess(List<UIMessage> uiMessages, boolean lastPage) {
                // This is switched on for every successful reply; the adapter shows the empty view
                // only while the list has no rows.
                emptyView.showNoDataText();
                dataLoading = false;
                // Once the last page is known, any later reply is dropped instead of being
                // appended again.
                if (hasGetLastPage) {
                    return;
                }

                // Example: a first reply with 20 messages and lastPage false appends them and
                // keeps paging open; a later reply with lastPage true appends its messages and
                // stops onUpFetch from asking for more.
                hasGetLastPage = lastPage;
                messageList.addAll(uiMessages);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                // On error loading ends and the cursor is cleared, so onUpFetch can ask for the page again.
                dataLoading = false;
                loadingStartMsgId = null;
                if (!TextUtils.isEmpty(errorMsg.getErrorMsg())) {
                    showMessage(errorMsg.getErrorMsg());
                }
            }
        }));

    }

    @Override
    public void onUpFetch() {
        WLog.d(TAG, "onUpFetch... dataLoading: " + dataLoading + ", hasScrolled: " + hasScrolled + ", hasGetLastPage: " + hasGetLastPage);
        // The next page is loaded only when no request is pending, the user has scrolled, and the
        // end has not been reached.
        if (dataLoading || !hasScrolled || hasGetLastPage) {
            return;
        }
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes messageList directly, which works because the adapter was built on that
        // same list.
        UIMessage message = messageList.get(position);
        if (mBehaviorListener != null && message != null) {
            if (view.getId() == R.id.et_content_layout) {
                mBehaviorListener.onMessageClick(view, message);
            } else if (view.getId() == R.id.et_avatar) {
                mBehaviorListener.onAvatarClick(view, message);
            }
        }
    }
}
