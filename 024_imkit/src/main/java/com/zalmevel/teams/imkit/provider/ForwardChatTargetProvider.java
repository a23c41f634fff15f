package com.zalmevel.teams.imkit.provider;

import com.zalmevel.teams.domain.ChatTarget;

import java.util.List;

/**
 * The host's picker of the chats to forward messages to.
 */
public interface ForwardChatTargetProvider {
    /**
     * The chosen chats come back through provider.onReturn; giving up calls onCancel.
     */
    void getForwardChatTarget(ChatTarget chatTarget, Provider<List<ChatTarget>> provider);
}
