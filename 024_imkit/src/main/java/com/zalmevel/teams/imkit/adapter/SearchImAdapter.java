/*
 * Shows search results in groups, each with a title, an optional "read more" control and a nested
 * RecyclerView that lists the group's items through SearchImTypeAdapter. Clicks on an item's
 * avatar or content in the nested list, and on "read more", are routed to the single Listener.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.SearchSessionGroup;
import com.zalmevel.teams.domain.UISearchSessionItem;
import com.zalmevel.teams.imkit.R;

import java.util.List;

public class SearchImAdapter extends BaseQuickAdapter<SearchSessionGroup, BaseViewHolder> {

    private Listener mListener;

    /**
     * Handed to each nested adapter only when its group is bound. Setting it does not refresh
     * anything, so it must be set before the groups are bound to take effect.
     */
    private String mKeyword;

    public SearchImAdapter(@Nullable List<SearchSessionGroup> data) {
        super(R.layout.et_list_item_search_im, data);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSessionGroup item) {
        // setGone shows the "read more" link and the divider only when the group has more results.
        // A new click listener capturing this group is attached on every bind.
        helper.setText(R.id.et_tv_title, item.name)
                .setGone(R.id.et_read_more, item.hasMore)
                .setGone(R.id.et_divider, item.hasMore)
                .setOnClickListener(R.id.et_read_more, new OnReadMoreClickListener(item));
        // Each bind creates a fresh layout manager and nested adapter for the group's items.
        RecyclerView recyclerView = helper.getView(R.id.et_group_item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SearchImTypeAdapter adapter = new SearchImTypeAdapter(item.itemList);
        adapter.setKeyword(mKeyword);
        adapter.setOnItemChildClickListener(new OnResultItemClick());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sorts nested child clicks by view id: et_image goes to onAvatarClick and et_content_layout
     * to onResultItemClick. These are the two ids that SearchImTypeAdapter registers as click
     * targets.
     */
    private class OnResultItemClick implements OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.et_image) {
                mListener.onAvatarClick((UISearchSessionItem) adapter.getItem(position));
            } else if (view.getId() == R.id.et_content_layout) {
                mListener.onResultItemClick((UISearchSessionItem) adapter.getItem(position));
            }
        }
    }

    /**
     * Holds the group captured at bind time, so a click reports the group this row was bound to.
     */
    private class OnReadMoreClickListener implements View.OnClickListener {
        private SearchSessionGroup item;

        OnReadMoreClickListener(SearchSessionGroup item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onReadMore(item);
            }
        }
    }

    public interface Listener {

        void onReadMore(SearchSessionGroup group);

        void onResultItemClick(UISearchSessionItem item);

        void onAvatarClick(UISearchSessionItem item);
    }
}
