/*
 * Binds each UIMessage of the record to a row. Binding near the list's end calls the listener's
 * onUpFetch so the host can load more. A sender without a name is filled from the user cache or
 * the server, and the row is refreshed once the server answers. Taps on the content and the avatar
 * go through BaseQuickAdapter's child click listener.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.utils.RenderUtils;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.DateTimeUtils;

import java.util.List;

/**
 * The messages of a combined chat record: sender (its name fetched when the message has none), time and the message
 * (its text, or its kind); binding a row near the end of the list asks for the next page.
 */
public class ChatRecordAdapter extends BaseQuickAdapter<UIMessage, BaseViewHolder> {
    /**
     * This listener is optional; without it no further pages are asked for.
     */
    private ChatRecordAdapterListener mListener;

    public ChatRecordAdapter(@Nullable List<UIMessage> data) {
        super(R.layout.et_list_item_chat_record, data);
    }

    public void setAdapterListener(ChatRecordAdapterListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UIMessage item) {
        // Asks when fewer than 3 rows follow this one: with 20 rows, position 18 gives 20 - 18 = 2
        // and asks, while position 17 gives 3 and does not. Each bind in that range asks again, so
        // the listener may be called more than once for one page.
        if (mListener != null && getItemCount() - helper.getAdapterPosition() < 3) {
            mListener.onUpFetch();
        }
        // The lookup runs before the row is filled, so a cached name already shows in this bind.
        if (TextUtils.isEmpty(item.sender.getName())) {
            fetchSenderName(item);
        }
        FrescoView avatar = helper.setText(R.id.et_tv_sender, item.sender.getName())
                .setText(R.id.et_tv_date_time, DateTimeUtils.getDateTimeDisplay(item.time))
                .setText(R.id.et_tv_content, RenderUtils.renderReadableEmoji(IMUtils.getMessageSummary(item)))
                .addOnClickListener(R.id.et_content_layout, R.id.et_avatar)
                .getView(R.id.et_avatar);
        AvatarDisplay.displayPersonalAvatar(avatar, item.sender);
    }

    /** The sender's name from the cache, else from the server (the row is shown again with it). */
    private void fetchSenderName(final UIMessage item) {
        UserDetail cached = CacheUtils.getCachedUserDetail(item.sender.getCid(), item.sender.getUid());
        if (cached != null) {
            item.sender.setName(cached.getName());
            return;
        }
        WeaverIMClient.getInstance().getUserInfo(item.sender, new ResultCallback<UserDetail>() {
            @Override
            public void onSuccess(UserDetail detail) {
                item.sender.setName(detail.getName());
                // The row is found again by the item because its position may have moved while the
                // request ran; a message no longer in the list gives -1 and is skipped.
                int position = mData.indexOf(item);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
    }

    public interface ChatRecordAdapterListener {
        void onUpFetch();
    }
}
