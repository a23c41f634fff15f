/*
 * Searches one chat for a keyword and lists the matching messages, a page at a time. initFragment,
 * called from UriFragment's onViewCreated, reads the chat target and the keyword from the Uri.
 * onViewCreated then sets up the list and asks for page 1. The adapter's load-more callback asks
 * for each next page until the server flags the last one. Results pile up in messageList, and each
 * request is added to compositeCallbackWrapper so that it is cancelled along with the view.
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

import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.adapter.SearchChatHistoryAdapter;
import com.zalmevel.teams.imkit.listener.LoadMoreListener;
import com.zalmevel.teams.imkit.widget.ListStatusView;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat that hold the keyword (WeaverIM.startSearchChatHistory), a page at a time as the list
 * reaches its end.
 */
public class SearchChatHistoryFragment extends UriFragment implements LoadMoreListener {

    /**
     * The number of messages asked for in each request.
     */
    private static final int PAGE_SIZE = 20;

    private ChatTarget chatTarget;
    private String mKeyword;

    /**
     * The adapter is built over this list, so new results are appended here and the adapter is
     * then notified.
     */
    private List<UIMessage> messageList = new ArrayList<>();
    private SearchChatHistoryAdapter mAdapter = new SearchChatHistoryAdapter(messageList);
    private ListStatusView emptyView;
    /**
     * The next page to ask for, starting at 1. hasGetLastPage stops load-more once the server
     * flags the last page, and loading keeps two requests from overlapping.
     */
    private int pageNum = 1;
    private boolean hasGetLastPage;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_fragment_search_chat_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView messageListView = view.findViewById(R.id.et_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(mContext));
        messageListView.setAdapter(mAdapter);
        mAdapter.setListener(this);
        // The status view must exist before searchMessage runs, because searchMessage shows its
        // loading text.
        mAdapter.setEmptyView(emptyView = new ListStatusView(view.getContext()));

        // Reset here because a request cancelled with the previous view may never have cleared the
        // flag, which would block every later search.
        loading = false;
        searchMessage();
    }

    @Override
    protected void initFragment(Uri uri) {
        if (uri != null) {
            // The last path segment is the numeric conversation type, as WeaverIM builds the uri.
            ConversationType conversationType = ConversationType.fromValue(Integer.parseInt(uri.getLastPathSegment()));
            // Private and helper chats are addressed by the cid and uid parameters, group chats by
            // their numeric type and group id; any other conversation type is rejected.
            if (conversationType == ConversationType.PRIVATE || conversationType == ConversationType.HELPER) {
                chatTarget = ChatTarget.getSingleMsgTarget(uri.getQueryParameter("cid"), uri.getQueryParameter("uid"));
            } else if (conversationType == ConversationType.GROUP) {
                chatTarget = ChatTarget.getGroupMsgTarget(Integer.parseInt(uri.getQueryParameter("type")),
                        uri.getQueryParameter("group"));
            } else {
                throw new IllegalArgumentException("不识别的 uri");
            }
            // A missing keyword leaves mKeyword null, and searchMessage then asks for nothing.
            mKeyword = uri.getQueryParameter("keyword");
        }
    }

    private void searchMessage() {
        // One request at a time; nothing is asked without a chat or a keyword.
        if (loading || chatTarget == null || TextUtils.isEmpty(mKeyword)) {
            return;
        }
        loading = true;
        emptyView.showLoadingText();

        compositeCallbackWrapper.add(WeaverIMClient.getInstance().searchMessage(mKeyword, chatTarget, PAGE_SIZE, pageNum,
                new PageResultCallback<UIMessage>() {
                    @Override
                    public void onSuccess(List<UIMessage> resultList, boolean isLastPage) {
                        // The page number advances only on success, so a failed page is asked again.
                        pageNum++;
                        loading = false;
                        // Once this is true, onLoadMore asks for nothing more.
                        hasGetLastPage = isLastPage;
                        // Replaces the loading text, so an empty first page shows the no-data
                        // text.
                        emptyView.setText(mContext.getString(R.string.et_no_data));
                        messageList.addAll(resultList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        // Clearing the flag lets the next load-more try again; the status view
                        // keeps its current text.
                        loading = false;
                        showMessage(errorMsg.getErrorMsg());
                    }
                }));
    }

    @Override
    public void onLoadMore() {
        if (!hasGetLastPage) {
            searchMessage();
        }
    }
}
