/*
 * Binds each GroupInfo to a row of et_list_item_chat_group. BaseQuickAdapter calls convert for
 * every row shown and hands it the reused view holder.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.widget.FrescoView;

import java.util.List;

/**
 * The user's groups: each with its avatar, name and host (once the host's name is known).
 */
public class ChatGroupAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

    public ChatGroupAdapter(@Nullable List<GroupInfo> data) {
        super(R.layout.et_list_item_chat_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {
        // The content is set to "" when the host or its name is missing, so a reused row does not
        // keep another group's host line.
        FrescoView avatar = helper.setText(R.id.et_tv_title, item.groupName)
                .setText(R.id.et_tv_content, item.host == null || item.host.getName() == null ? ""
                        : mContext.getString(R.string.et_group_host, item.host.getName()))
                .getView(R.id.et_image);
        AvatarDisplay.displayGroupAvatar(avatar, item);
    }
}
