/*
 * Shows a fixed set of four search categories (people, group, single chat, group chat) as rows
 * with an icon and a name taken from each enum value.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.constant.SearchTypeEnum;
import com.zalmevel.teams.imkit.R;

import java.util.Arrays;
import java.util.List;

public class SearchTypeAdapter extends BaseQuickAdapter<SearchTypeEnum, BaseViewHolder> {


    /**
     * Arrays.asList gives a fixed-size list shared by every instance, so adding or removing items
     * through the adapter throws UnsupportedOperationException.
     */
    private static final List<SearchTypeEnum> sTypeList = Arrays.asList(SearchTypeEnum.people,
            SearchTypeEnum.group,
            SearchTypeEnum.single_chat,
            SearchTypeEnum.group_chat);

    public SearchTypeAdapter() {
        super(R.layout.et_list_item_search_type, sTypeList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchTypeEnum item) {
        helper.setImageResource(R.id.et_iv_icon, item.icon)
                .setText(R.id.et_tv_name, item.name);

    }
}
