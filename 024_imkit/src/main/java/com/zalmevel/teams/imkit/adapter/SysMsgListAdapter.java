/*
 * Shows system messages through SysMsgView and gives each row a context menu with one item that
 * marks the message read or unread. The position of the row whose menu was built is kept for
 * getContextMenuIndex, and binding the last row asks the listener to fetch more.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.widget.SysMsgView;

import java.util.List;

public class SysMsgListAdapter extends BaseQuickAdapter<UISysMessage, BaseViewHolder> {

    private SysMsgListAdapterListener mListener;

    /**
     * Adapter position of the row that last built a context menu, so a menu-item handler can find
     * its message.
     */
    private int contextMenuIndex;

    public SysMsgListAdapter(@Nullable List<UISysMessage> data, SysMsgListAdapterListener listener) {
        super(R.layout.et_list_item_sys_msg, data);
        this.mListener = listener;
    }

    public int getContextMenuIndex() {
        return contextMenuIndex;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UISysMessage item) {
        SysMsgView sysMsgView = helper.getView(R.id.et_sys_msg_view);
        sysMsgView.setSysMsgViewListener(mListener);
        sysMsgView.setUiSysMessage(item);
        // A new listener is attached on each bind, capturing this holder and item. The single menu
        // item offers the opposite of the item's current read state.
        sysMsgView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                contextMenuIndex = helper.getAdapterPosition();
                menu.add(0, 0, 0, item.read ?  R.string.et_mark_unread : R.string.et_mark_read);
            }
        });


        // The check is strictly greater than getItemCount() - 2, so only the last row fires it.
        // With 10 items only position 9 calls onUpFetch.
        if (null != mListener && helper.getAdapterPosition() > getItemCount() - 2) {
            mListener.onUpFetch();
        }
    }

    public interface SysMsgListAdapterListener extends SysMsgView.SysMsgViewListener {
        void onUpFetch();
    }
}
