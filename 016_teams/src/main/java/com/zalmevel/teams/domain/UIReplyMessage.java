package com.zalmevel.teams.domain;

import java.util.List;

/**
 * The message a message replies to (replyType 1) or quotes (replyType 2), as shown above it.
 */
public class UIReplyMessage {
    public String id;
    /** The replied message's type (UIMessage.messageType). */
    public int type;
    /** For an entity card: its module type; 0 for text. */
    public int moduleType;
    public String content;
    /**
     * Mention spans within content, laid out as in UIMessage.atLinkList.
     */
    public List<AtLink> atLinkList;
    public UserInfo sender;
    public long time;
    public int replyType;
}
