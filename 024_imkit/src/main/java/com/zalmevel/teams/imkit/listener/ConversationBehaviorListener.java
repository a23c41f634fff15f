package com.zalmevel.teams.imkit.listener;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;

import java.util.List;

/**
 * What the host does on taps in the chat (ConversationFragment), and what it learns of sends, revokes, blocked
 * messages and forwards.
 */
public interface ConversationBehaviorListener {
    void onMessageSend(UIMessage message);

    void onMessageBlocked(UIMessage message);

    void onMessageRevoke(UIMessage message);

    void onAvatarClick(View view, UIMessage message);

    void onMessageClick(View view, UIMessage message);

    /** The chat's images, opened at index. */
    void onImageClick(View view, List<Uri> uriList, int index);

    void onVideoClick(View view, UIMessage message);

    void onTxtImgItemClick(View view, UITxtImgMessage message);

    /** A photo or video of the quick-select strip was tapped. */
    void onQuickMediaClick(String path, View previewView);

    void onTextInputChanged(Editable editable);

    /** True when the host handles the forward itself (the chat then asks for no targets). */
    boolean beforeMessageForward(ChatTarget chatTarget, UIMessage message);

    /**
     * chatTargetList holds the chats the message was forwarded to.
     */
    void onMessageForward(UIMessage message, List<ChatTarget> chatTargetList);
}
