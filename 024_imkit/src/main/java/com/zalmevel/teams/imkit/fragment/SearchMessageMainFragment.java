/*
 * Entry screen for searching within one conversation: a three-column grid of message types plus a
 * search box. initFragment builds the ChatTarget from the Uri, removes the entity type for some
 * conversations and reads the keyword. Tapping a type opens that type's messages for the target,
 * and submitting a query opens the chat-history search for the target with that text. The fragment
 * holds no search results of its own.
 */
package com.zalmevel.teams.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.MessageTypeAdapter;
import com.zalmevel.teams.imkit.constants.SearchMessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles child clicks on cells of the message-type grid.
 */
public class SearchMessageMainFragment extends UriFragment implements BaseQuickAdapter.OnItemChildClickListener {

    public static final String EXTRA_NEED_SEARCH_BOX = "EXTRA_NEED_SEARCH_BOX";

    public static SearchMessageMainFragment newInstance(boolean needSearchBox) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_NEED_SEARCH_BOX, needSearchBox);
        SearchMessageMainFragment fragment = new SearchMessageMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays true when the argument is absent.
     */
    private boolean needSearchBox = true;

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
        return inflater.inflate(R.layout.et_fragment_search_message_main, container, false);
    }

    /**
     * Stays null until initFragment gets a non-null Uri; both navigation paths pass it on as it
     * is.
     */
    private ChatTarget chatTarget;
    /**
     * Wrapped in an ArrayList so initFragment can remove the entity type; the fixed-size list from
     * Arrays.asList would throw on remove.
     */
    private final List<SearchMessageType> typeList = new ArrayList<>(Arrays.asList(SearchMessageType.image, SearchMessageType.entity, SearchMessageType.file, SearchMessageType.voice, SearchMessageType.video));

    private MessageTypeAdapter mAdapter = new MessageTypeAdapter(typeList);

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(needSearchBox);


        RecyclerView recyclerView = view.findViewById(R.id.et_recycler_view);
        // Three columns of message types; a child click on a cell opens that type through
        // onItemChildClick.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Replaced from the Uri and on each submit; when the keyword parameter is missing,
     * getQueryParameter returns null and the field becomes null.
     */
    private String mKeyword = "";

    @Override
    protected void initFragment(Uri uri) {
        if (uri != null) {

            // The last path segment must be the numeric conversation type; parseInt throws
            // otherwise.
            int intConversationType = Integer.parseInt(uri.getLastPathSegment());

            ConversationType conversationType = ConversationType.fromValue(intConversationType);
            // Private and helper chats are addressed by cid and uid, and groups by their numeric
            // type and group id; any other conversation type throws IllegalArgumentException.
            if (conversationType == ConversationType.PRIVATE || conversationType == ConversationType.HELPER) {
                String cid = uri.getQueryParameter("cid");
                String uid = uri.getQueryParameter("uid");

                chatTarget = ChatTarget.getSingleMsgTarget(cid, uid);
            } else if (conversationType == ConversationType.GROUP) {
                int type = Integer.parseInt(uri.getQueryParameter("type"));
                String tid = uri.getQueryParameter("group");

                chatTarget = ChatTarget.getGroupMsgTarget(type, tid);
            } else {
                throw new IllegalArgumentException("不识别的 uri");
            }

            // the entity type is only offered for real private chats and groups whose type is not 1
            if (!(conversationType == ConversationType.PRIVATE && chatTarget.isRealPrivate())
                    && !(conversationType == ConversationType.GROUP && chatTarget.getGroupType() != 1)) {
                // Example: a group whose group type is 1 loses the entity type, so four of the
                // five types remain in the grid.
                typeList.remove(SearchMessageType.entity);
            }

            mKeyword = uri.getQueryParameter("keyword");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (needSearchBox) {
            inflater.inflate(R.menu.et_menu_kit_search, menu);
            MenuItem searchItem = menu.findItem(R.id.et_menu_search);
            final SearchView searchView = (SearchView) searchItem.getActionView();


            // Shows the Uri keyword without submitting it.
            if (!TextUtils.isEmpty(mKeyword)) {
                searchView.setQuery(mKeyword, false);
            }


            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            // Submitting leaves this grid unchanged and opens the chat-history
                            // search instead.
                            searchText(s);
                            searchView.clearFocus();


                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                            return false;
                        }
                    });

            // Posted so focus is requested after the action view is attached; unlike the other
            // search menus, the box is not expanded with setIconified(false).
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.requestFocus();
                }
            });
        }
    }


    /**
     * Null returns at once, but an empty or blank string still opens the chat-history search with
     * that text.
     */
    public void searchText(CharSequence s) {
        if (s == null) {
            return;
        }
        mKeyword = s.toString();

        WeaverIM.startSearchChatHistory(mContext, chatTarget, s.toString());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the type up in mAdapter by position and opens that type's message list for
        // chatTarget.
        SearchMessageType item = mAdapter.getItem(position);
        WeaverIM.startTypedMessage(mContext, chatTarget, item);
    }
}
