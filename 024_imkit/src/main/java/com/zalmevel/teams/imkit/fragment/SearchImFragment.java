/*
 * Shows combined search results grouped by category for one keyword. searchText clears the list,
 * bumps searchSeq and starts two session searches, one with type 0 and one with type 32, and each
 * search runs through searchSession. Each reply is dropped if searchSeq has moved on. Otherwise
 * its raw groups are folded into categories, items are merged by chat target, each category is
 * capped at three items, and the categories are appended in a fixed order. The adapter's empty
 * view shows a loading or no-data hint above a grid of search types, and an optional
 * SearchImBehavior can take over clicks.
 */
package com.zalmevel.teams.imkit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.constant.SearchSessionGroupEnum;
import com.zalmevel.teams.constant.SearchTypeEnum;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.SearchSessionGroup;
import com.zalmevel.teams.domain.UISearchSessionItem;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.SearchImAdapter;
import com.zalmevel.teams.imkit.adapter.SearchTypeAdapter;
import com.zalmevel.teams.imkit.listener.SearchImBehavior;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's listener for read-more, result and avatar clicks, and as the click
 * listener for the search-type grid inside the empty view.
 */
public class SearchImFragment extends BaseFragment implements SearchImAdapter.Listener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument key read in onCreate; when false no search menu is inflated, so a search can only
     * start through a call to the public searchText.
     */
    public static final String EXTRA_NEED_SEARCH_BOX = "EXTRA_NEED_SEARCH_BOX";

    /**
     * Stores the search-box flag in the arguments bundle, which the fragment manager keeps when it
     * recreates the fragment.
     */
    public static SearchImFragment newInstance(boolean needSearchBox) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_NEED_SEARCH_BOX, needSearchBox);
        SearchImFragment fragment = new SearchImFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays true both when no arguments are set and when the bundle lacks the key.
     */
    private boolean needSearchBox = true;
    /**
     * Optional hook: when set it is told when the view is created and of every submitted keyword,
     * receives avatar clicks, and replaces the default navigation on result clicks.
     */
    private SearchImBehavior mSearchImBehavior;

    /**
     * Must be set before onViewCreated, or the behavior misses that callback.
     */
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
        // The layout must contain et_message_list, which onViewCreated looks up.
        return inflater.inflate(R.layout.et_fragment_search_chat_history, container, false);
    }

    /**
     * Starts empty and is replaced only by a non-blank query, so read-more and type clicks before
     * any search pass an empty keyword.
     */
    private String mKeyword = "";
    /**
     * tvHint and typeList live in the adapter's empty view, which shows while itemList is empty;
     * searchText switches the hint to loading text and hides the type grid.
     */
    private TextView tvHint;
    private RecyclerView typeList;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu is requested only when a search box is wanted; onCreateOptionsMenu checks the
        // flag again before inflating.
        setHasOptionsMenu(needSearchBox);

        RecyclerView messageListView = view.findViewById(R.id.et_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        messageListView.setLayoutManager(layoutManager);
        messageListView.setAdapter(mAdapter);
        mAdapter.setListener(this);

        // Inflated without a parent because the adapter attaches it as its empty view.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.et_search_im_empty_view, null);
        tvHint = emptyView.findViewById(R.id.et_tv_hint);

        typeList = emptyView.findViewById(R.id.et_type_list);

        // Four columns of search types; tapping one opens a search limited to that type through
        // onItemClick.
        typeList.setLayoutManager(new GridLayoutManager(mContext, 4));
        SearchTypeAdapter typeAdapter = new SearchTypeAdapter();
        typeList.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this);

        mAdapter.setEmptyView(emptyView);
        if (mSearchImBehavior != null) {
            mSearchImBehavior.onViewCreated();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (needSearchBox) {
            inflater.inflate(R.menu.et_menu_kit_search, menu);
            MenuItem searchItem = menu.findItem(R.id.et_menu_search);
            final SearchView searchView = (SearchView) searchItem.getActionView();

            // Searching happens only on submit; onQueryTextChange returns false, so typing leaves
            // the shown results alone.
            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            searchText(s);
                            // Runs after searchText, which leaves mKeyword unchanged for a blank
                            // query, so in that case the adapter gets the previous keyword again.
                            mAdapter.setKeyword(mKeyword);
                            searchView.clearFocus();
                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                            return false;
                        }
                    });
            // Posted so the widget is expanded and made focusable only after the action view has
            // been attached.
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setFocusable(true);
                    searchView.setIconified(false);
                }
            });
        }
    }

    /**
     * Null or blank input returns at once. Otherwise the old results are cleared, both completion
     * flags are reset and searchSeq is bumped so replies to earlier searches are ignored, then
     * both searches start.
     */
    public void searchText(String query) {
        if (query == null || TextUtils.isEmpty(query.trim())) {
            return;
        }

        mKeyword = query;
        itemList.clear();
        mAdapter.notifyDataSetChanged();


        allReturn = false;
        allChatReturn = false;
        // Example: a second submit while the first replies are pending moves searchSeq from 1 to
        // 2, so those replies, which captured 1, return early.
        searchSeq++;

        // Both requests use the same keyword and seq, and their results are appended in whichever
        // order the replies arrive.
        searchSession(0);
        searchSession(32);

        // The hint stays on the loading text until both searches have succeeded with nothing
        // shown; once items arrive, the empty view is not visible anyway.
        tvHint.setText(R.string.et_loading_data);
        typeList.setVisibility(View.INVISIBLE);

        if (mSearchImBehavior != null) {
            mSearchImBehavior.onSearchKeyword(query);
        }
    }

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Handed to mAdapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<SearchSessionGroup> itemList = new ArrayList<>();

    public SearchImAdapter mAdapter = new SearchImAdapter(itemList);

    /**
     * These flags mark which of the two searches has succeeded for the current seq; the no-data
     * hint needs both.
     */
    private boolean allReturn;
    private boolean allChatReturn;
    /**
     * Generation counter captured by each request; a reply whose captured value differs from the
     * current one is stale.
     */
    private int searchSeq;

    /**
     * Asks for page 1 with a page size of 3 for the given type, keeping the request in
     * compositeCallbackWrapper. On success it builds one SearchSessionGroup per category enum, so
     * several raw groups mapping to the same category become a single entry.
     */
    private void searchSession(final int type) {
        final int seq = searchSeq;
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().searchSession(type, mKeyword, 3, 1, new ResultCallback<List<SearchSessionGroup>>() {
            @Override
            public void onSuccess(List<SearchSessionGroup> resultList) {
                if (seq != searchSeq) {
                    return;
                }
                if (type == 0) {
                    allReturn = true;
                }
                if (type == 32) {
                    allChatReturn = true;
                }

                // The first raw group of a category creates a new group named from the enum's
                // string resource; later raw groups of that category only OR in their hasMore
                // flag.
                ArrayMap<SearchSessionGroupEnum, SearchSessionGroup> groupMap = new ArrayMap<>();
                for (SearchSessionGroup searchSessionGroup : resultList) {
                    SearchSessionGroupEnum groupEnum = SearchSessionGroupEnum.getSearchSessionGroupEnum(searchSessionGroup.type);
                    SearchSessionGroup group = groupMap.get(groupEnum);
                    if (group == null) {
                        group = new SearchSessionGroup();
                        group.name = mContext.getString(groupEnum.name);
                        group.type = groupEnum.type;
                        group.hasMore = searchSessionGroup.hasMore;
                        groupMap.put(groupEnum, group);
                    } else {
                        group.hasMore = searchSessionGroup.hasMore || group.hasMore;
                    }

                    // Items are merged by chatTarget, so a target that appears in two raw groups
                    // of one category shows up once.
                    mergeResultItemList(group.itemList, searchSessionGroup);
                }
                List<SearchSessionGroup> resultList2 = new ArrayList<>();

                // Fixed display order: contact, group, system, single chat, group chat; categories
                // not listed here are dropped even if the reply holds them.
                for (SearchSessionGroupEnum groupEnum : new SearchSessionGroupEnum[]{SearchSessionGroupEnum.contact, SearchSessionGroupEnum.group, SearchSessionGroupEnum.system, SearchSessionGroupEnum.single_chat, SearchSessionGroupEnum.group_chat}) {
                    SearchSessionGroup group = groupMap.get(groupEnum);
                    if (group != null) {
                        resultList2.add(group);
                    }
                }


                // Caps each category at three items and marks it as having more, so the read-more
                // link appears. Example: two raw groups of 2 items with distinct targets merge to
                // 4, are cut to 3, and hasMore becomes true.
                for (SearchSessionGroup item : resultList2) {
                    if (item.itemList.size() > 3) {
                        item.itemList = item.itemList.subList(0, 3);
                        item.hasMore = true;
                    }
                }

                // Appended to what the other search already added, without merging categories
                // across the two replies.
                itemList.addAll(resultList2);
                mAdapter.notifyDataSetChanged();


                // If this reply is empty but the other reply added items, itemList is not empty
                // and the hint is left alone.
                if (itemList.isEmpty()) {
                    if (allReturn && allChatReturn) {
                        tvHint.setText(R.string.et_no_data);
                    }
                }


            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                // Only shows the message; the completion flag for this type stays false.
                showMessage(errorMsg.getErrorMsg());

            }
        }));
    }

    /**
     * Adds each item of list2's itemList to list1 unless list1 already holds an item with an equal
     * chatTarget; in that case it only copies ext into that item when its ext is empty. The map is
     * built from list1 alone, so duplicates inside list2 are both added.
     */
    private void mergeResultItemList(List<UISearchSessionItem> list1, SearchSessionGroup list2) {
        ArrayMap<ChatTarget, UISearchSessionItem> map = new ArrayMap<>();
        for (UISearchSessionItem item : list1) {
            map.put(item.chatTarget, item);
        }

        for (UISearchSessionItem item : list2.itemList) {
            UISearchSessionItem item1 = map.get(item.chatTarget);
            if (item1 == null) {
                list1.add(item);
            } else {
                if (TextUtils.isEmpty(item1.ext)) {
                    item1.ext = item.ext;
                }
            }
        }
    }

    @Override
    public void onReadMore(SearchSessionGroup searchSessionGroup) {
        // Opens the search for the group's type with the current keyword; the type came from the
        // group's category enum.
        WeaverIM.startSearchImType(mContext, mKeyword, searchSessionGroup.type);
    }

    @Override
    public void onResultItemClick(UISearchSessionItem item) {
        if (mSearchImBehavior != null) {
            mSearchImBehavior.onResultItemClick(item);
        } else {
            if (item.type == 1 || item.type == 2 || item.type == 7) {
                WeaverIM.startConversation(mContext, item.chatTarget);
            }
            if (item.type == 8 || item.type == 9) {
                WeaverIM.startSearchChatHistory(mContext, item.chatTarget, mKeyword);
            }

            if (item.type == 5 || item.type == 6) {
                WeaverIM.startConversation(mContext, item.chatTarget);
            }
        }
    }

    @Override
    public void onAvatarClick(UISearchSessionItem item) {
        if (mSearchImBehavior != null) {
            mSearchImBehavior.onAvatarClick(item);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final SearchTypeEnum item = (SearchTypeEnum) adapter.getItem(position);
        if (item != null) {
            WeaverIM.startSearchImType(mContext, mKeyword, item.type);
        }
    }
}
