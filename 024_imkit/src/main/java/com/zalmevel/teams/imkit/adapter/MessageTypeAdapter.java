/*
 * Lists SearchMessageType entries, one row each showing its name, and registers that text as a
 * child click target so taps reach the adapter's OnItemChildClickListener with the row position.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.constants.SearchMessageType;

import java.util.List;

public class MessageTypeAdapter extends BaseQuickAdapter<SearchMessageType, BaseViewHolder> {
    public MessageTypeAdapter(@Nullable List<SearchMessageType> data) {
        super(R.layout.et_list_item_message_type, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchMessageType item) {
        helper.setText(R.id.et_tv_type, item.getName()).addOnClickListener(R.id.et_tv_type);
    }
}
