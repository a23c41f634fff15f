package com.zalmevel.teams.imkit.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.zalmevel.teams.domain.UIMessage;

import java.util.List;

/**
 * The chat's messages from the server against those shown from the local store: the same message has the same id,
 * and shows the same while its type, text, read count and state are unchanged.
 */
public class MessageDiffCallback extends BaseQuickDiffCallback<UIMessage> {

    public MessageDiffCallback(List<UIMessage> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull UIMessage oldItem, @NonNull UIMessage newItem) {
        // Both id and oldId must match. TextUtils.equals treats two nulls as equal, so two
        // messages with neither id count as the same item.
        return TextUtils.equals(oldItem.id, newItem.id) && TextUtils.equals(oldItem.oldId, newItem.oldId);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull UIMessage oldItem, @NonNull UIMessage newItem) {
        // The time header and the divider are compared too, so a message whose header or divider
        // changes is redrawn even when its text is unchanged.
        return oldItem.messageType == newItem.messageType && TextUtils.equals(oldItem.content, newItem.content)
                && oldItem.unreadCount == newItem.unreadCount && oldItem.failedMsg == newItem.failedMsg
                && oldItem.showTime == newItem.showTime && oldItem.showDivider == newItem.showDivider;
    }
}
