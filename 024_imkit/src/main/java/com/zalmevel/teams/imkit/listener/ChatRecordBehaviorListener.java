package com.zalmevel.teams.imkit.listener;

import android.view.View;

import com.zalmevel.teams.domain.UIMessage;

/**
 * What the host does on taps in a combined chat record (ChatRecordMsgFragment).
 */
public interface ChatRecordBehaviorListener {
    void onMessageClick(View view, UIMessage message);

    void onAvatarClick(View view, UIMessage message);
}
