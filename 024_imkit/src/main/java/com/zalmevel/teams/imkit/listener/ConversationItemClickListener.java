/*
 * Callback for a click on a conversation list item, given the adapter, clicked view and position.
 */
package com.zalmevel.teams.imkit.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/***
 * Context: [会话点击事件监听器]
 */

public interface ConversationItemClickListener {
    boolean onConversationItemClick(BaseQuickAdapter adapter, View view, int position);
}
