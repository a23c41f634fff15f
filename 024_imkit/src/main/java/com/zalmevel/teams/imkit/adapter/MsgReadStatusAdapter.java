/*
 * Shows one row per ReadStatus entry with the user's name and avatar, a read or unread label and
 * the time. A name and avatar come only from a user that is a UserInfo, and any other user leaves
 * the name empty and the avatar view unchanged.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.module.ReadStatus;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.utils.DateTimeUtils;

import java.util.List;

public class MsgReadStatusAdapter extends BaseQuickAdapter<ReadStatus, BaseViewHolder> {
    public MsgReadStatusAdapter(@Nullable List<ReadStatus> data) {
        super(R.layout.et_list_item_msg_read_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadStatus item) {
        User sender = item.getUser();
        UserInfo userInfo = null;
        if (sender instanceof UserInfo){
            userInfo = (UserInfo) sender;
        }

        // A status of 0 shows the unread label in the alert color, and any other value shows read.
        // A time of 0 shows nothing. Otherwise the time is taken as seconds and multiplied by
        // 1000L in long arithmetic before formatting, so a large value cannot overflow int.
        FrescoView avatar = helper.setText(R.id.et_tv_name, userInfo == null ? "" : userInfo.getName())
                .setText(R.id.et_tv_read_status, item.status == 0 ? R.string.et_unread : R.string.et_read)
                .setText(R.id.et_tv_time, item.getTime() == 0 ? "" : DateTimeUtils.getDateTimeDisplay(item.getTime() * 1000L))
                .setTextColor(R.id.et_tv_read_status, ContextCompat.getColor(mContext, item.status == 0 ? R.color.et_alert_text_color : R.color.et_list_item_sub_title))
                .getView(R.id.et_avatar);

        if (userInfo != null) {
            AvatarDisplay.displayPersonalAvatar(avatar, userInfo);
        }

    }
}
