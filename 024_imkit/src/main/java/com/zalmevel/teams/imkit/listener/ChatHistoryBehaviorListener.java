package com.zalmevel.teams.imkit.listener;

import android.net.Uri;
import android.view.View;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;

import java.util.List;

/**
 * What the host does on taps in the chat history screen (ChatHistoryFragment), and what it learns of forwards.
 */
public interface ChatHistoryBehaviorListener {
    void onAvatarClick(View view, UIMessage message);

    void onMessageClick(View view, UIMessage message);

    /** The page's images, opened at index. */
    void onImageClick(View view, List<Uri> uriList, int index);

    void onVideoClick(View view, UIMessage message);

    void onTxtImgItemClick(View view, UITxtImgMessage message);

    /**
     * targetList holds the chats the message was forwarded to.
     */
    void onMessageForward(UIMessage message, List<ChatTarget> targetList);
}
