package com.zalmevel.teams.imkit.listener;

import android.view.View;

import com.zalmevel.teams.domain.UIMessage;

import java.util.List;

/**
 * What the host does on taps in the messages of one type (TypedMessageFragment).
 */
public interface TypedMessageBehaviorListener {
    void onMessageDownload(List<UIMessage> messageList);

    void onAvatarClick(View view, UIMessage message);

    void onMessageMoreClick(View view, UIMessage message);

    /** All loaded images, opened at position. */
    void onImageClick(View view, List<UIMessage> messageList, int position);

    /**
     * As with onImageClick: the whole loaded list, with position the index of the tapped video in
     * it.
     */
    void onVideoClick(View view, List<UIMessage> messageList, int position);

    void onMessageClick(View view, UIMessage message);
}
