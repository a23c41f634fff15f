/*
 * Lists search results for a single session type, ten per page, with load-more. The first page is
 * requested in onViewCreated, using the type and keyword that initFragment read from the Uri, and
 * a submitted query sets pageNum back to 1 so searchSession clears the list. searchSession uses
 * loading to avoid overlapping loads and tags each request with requestId, so only the newest
 * reply is applied. Each success flattens the items of all returned groups into one list and uses
 * their hasMore flags to decide whether the no-more footer is shown.
 */
package com.zalmevel.teams.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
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
import com.zalmevel.teams.domain.SearchSessionGroup;
import com.zalmevel.teams.domain.UISearchSessionItem;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.SearchImTypeAdapter;
import com.zalmevel.teams.imkit.listener.LoadMoreListener;
import com.zalmevel.teams.imkit.listener.SearchImBehavior;
import com.zalmevel.teams.imkit.widget.ListStatusView;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives child clicks on result rows and load-more requests from the adapter.
 */
public class SearchImTypeFragment extends UriFragment
        implements BaseQuickAdapter.OnItemChildClickListener, LoadMoreListener {

    public static final String EXTRA_NEED_SEARCH_BOX = "EXTRA_NEED_SEARCH_BOX";

    public static SearchImTypeFragment newInstance(boolean needSearchBox) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_NEED_SEARCH_BOX, needSearchBox);
        SearchImTypeFragment fragment = new SearchImTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays true when the argument is absent.
     */
    private boolean needSearchBox = true;
    /**
     * emptyView shows loading or no-data text while the list is empty; footerView holds the
     * no-more-data text and is attached only after the last page.
     */
    private ListStatusView emptyView;
    private ListStatusView footerView;
    private SearchImBehavior mSearchImBehavior;

    public void setSearchImBehavior(SearchImBehavior searchImBehavior) {
        mSearchImBehavior = searchImBehavior;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            needSearchBox = bundle.getBoolean(EXTRA_NEED_SEARCH_BOX, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_fragment_search_chat_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(needSearchBox);

        RecyclerView messageListView = view.findViewById(R.id.et_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        messageListView.setLayoutManager(layoutManager);
        messageListView.setAdapter(mAdapter);
        mAdapter.setListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // emptyView is created here, and searchSession calls it, so no search may run before this
        // line.
        mAdapter.setEmptyView(emptyView = new ListStatusView(view.getContext()));
        footerView = new ListStatusView(view.getContext());
        footerView.showNoMoreDataText();

        // Cleared so the first search of this view is not blocked by a flag still set from a
        // request made for an earlier view.
        loading = false;
        searchSession();
    }

    /**
     * Set from the Uri, and mKeyword also from each submitted query; while mKeyword is empty,
     * searchSession does nothing.
     */
    private int type;
    private String mKeyword;

    @Override
    protected void initFragment(Uri uri) {
        if (uri != null) {
            // Integer.valueOf throws NumberFormatException when the type parameter is missing or
            // not numeric.
            type = Integer.valueOf(uri.getQueryParameter("type"));
            mKeyword = uri.getQueryParameter("keyword");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (needSearchBox) {
            inflater.inflate(R.menu.et_menu_kit_search, menu);
            MenuItem searchItem = menu.findItem(R.id.et_menu_search);
            final SearchView searchView = (SearchView) searchItem.getActionView();

            // Prefills the box with the Uri keyword without submitting it; the box is only
            // expanded automatically when there is no keyword.
            if (!TextUtils.isEmpty(mKeyword)) {
                searchView.setQuery(mKeyword, false);
            }

            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            // A new query starts again at page 1, which makes searchSession clear
                            // the list. Clearing loading lets it replace a request still in
                            // flight, whose reply then fails the requestId check.
                            mKeyword = s;
                            pageNum = 1;
                            loading = false;
                            mAdapter.setKeyword(mKeyword);
                            searchSession();
                            searchView.clearFocus();

                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                            return false;
                        }
                    });
            if (TextUtils.isEmpty(mKeyword)) {
                searchView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchView.setFocusable(true);
                        searchView.setIconified(false);
                    }
                });
            }
        }
    }

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Backs the adapter and grows page by page; it is cleared only when page 1 is requested.
     */
    private List<UISearchSessionItem> itemList = new ArrayList<>();

    private SearchImTypeAdapter mAdapter = new SearchImTypeAdapter(itemList);
    /**
     * Next page to request; it only advances on a successful current reply, so a page whose
     * request failed is asked for again on the next load-more.
     */
    private int pageNum = 1;
    /**
     * Set from each reply; while true, onLoadMore does nothing.
     */
    private boolean hasGetLastPage = false;
    private boolean loading;
    /**
     * Incremented for every request; each callback compares the id it captured and ignores replies
     * that have been superseded.
     */
    private int requestId;

    /**
     * Requests page pageNum of the current type and keyword, ten results per page, keeping the
     * request in compositeCallbackWrapper.
     */
    private void searchSession() {
        // Only one request runs at a time; a load-more arriving during a request is dropped, not
        // queued, while a new submit supersedes the running request.
        if (loading) {
            return;
        }
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }

        loading = true;
        final int currentRequestId = ++requestId;
        emptyView.showLoadingText();

        // Page 1 means a fresh search, so earlier results are removed before the request goes out.
        if (pageNum == 1) {
            itemList.clear();
            mAdapter.notifyDataSetChanged();
        }
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().searchSession(type, mKeyword, 10, pageNum, new ResultCallback<List<SearchSessionGroup>>() {
            @Override
            public void onSuccess(List<SearchSessionGroup> resultList) {
                if (currentRequestId != requestId) {
                    return;
                }
                // Example: the first reply moves pageNum from 1 to 2, so the next load-more asks
                // for page 2.
                pageNum++;

                loading = false;
                emptyView.showNoDataText();
                // The page counts as the last one when no returned group reports hasMore, or when
                // the reply holds no groups at all.
                if (!resultList.isEmpty()) {
                    boolean hasMore = false;

                    for (SearchSessionGroup item : resultList) {
                        itemList.addAll(item.itemList);
                        hasMore = hasMore || item.hasMore;
                    }

                    hasGetLastPage = !hasMore;
                } else {
                    hasGetLastPage = true;
                }
                mAdapter.notifyDataSetChanged();

                // The footer is attached only on the last page and removed otherwise, so after a
                // new query it does not stay from an earlier search.
                if (hasGetLastPage) {
                    mAdapter.setFooterView(footerView);
                } else {
                    mAdapter.removeFooterView(footerView);
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (currentRequestId != requestId) {
                    return;
                }
                loading = false;
                // A message is shown only for error code 10005 with a non-empty text; any other
                // error just ends the load.
                if (errorMsg.getErrorCode() == 10005) {
                    if (!TextUtils.isEmpty(errorMsg.getErrorMsg())) {
                        showMessage(errorMsg.getErrorMsg());
                    }
                }
            }
        }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        UISearchSessionItem item = (UISearchSessionItem) adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.et_image) {
            if (mSearchImBehavior != null) {
                mSearchImBehavior.onAvatarClick(item);
            }
        } else if (view.getId() == R.id.et_content_layout) {
            if (mSearchImBehavior != null) {
                mSearchImBehavior.onResultItemClick(item);
            } else {
                if (item.type == 8 || item.type == 9) {
                    WeaverIM.startSearchChatHistory(mContext, item.chatTarget, mKeyword);
                }
                if (item.type == 5 || item.type == 6) {
                    WeaverIM.startConversation(mContext, item.chatTarget);
                }
            }
        }
    }


    @Override
    public void onLoadMore() {
        if (!hasGetLastPage) {
            searchSession();
        }
    }
}
