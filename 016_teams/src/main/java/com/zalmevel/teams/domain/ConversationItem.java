package com.zalmevel.teams.domain;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A row of the conversation list (ConversationItemMapper builds it from a server session or a local session
 * row). Two items are the same conversation when their chat targets are equal.
 */
public class ConversationItem {
    /** Local session row id. */
    public String id;
    public ChatTarget chatTarget;
    /** SessionType of the session. */
    public int sessionType;
    public String title;
    public String subTitle;
    public Uri image;
    public boolean top;
    public boolean needTop = true;
    public long updateTime;
    public int unreadCount;
    /** True while reminders are on (false: do not disturb). */
    public boolean disturb = true;
    /** RemindType of the latest reminder (e.g. someone mentioned the user) and its message. */
    public int remindType;
    public String remindMsgId;
    /** Whether the peer read the latest message the user sent; null when unknown. */
    public Boolean latestMsgReadStatus;
    public String draft;
    public UIMessage draftReplyTarget;
    public int draftReplyType;
    public ConversationItemSortType sortType = ConversationItemSortType.normal;
    public boolean showTime = true;
    public boolean showRightArrow;
    public boolean showUnreadPoint;

    /** True when the draft text, the replied message or the reply type differs from the stored draft. */
    public boolean draftChanged(String draft, UIMessage draftReplyTarget, int draftReplyType) {
        // Replied messages are compared by id only, not by content.
        String storedReplyId = this.draftReplyTarget == null ? null : this.draftReplyTarget.id;
        String replyId = draftReplyTarget == null ? null : draftReplyTarget.id;
        // A null draft and an empty draft count as the same, so clearing an unsaved draft is no
        // change.
        return !TextUtils.equals(emptyIfNull(this.draft), emptyIfNull(draft))
                || !TextUtils.equals(storedReplyId, replyId)
                || this.draftReplyType != draftReplyType;
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /** An item the app placed itself (fixed on top or at the bottom) rather than a plain session. */
    public boolean isCustomizedItem() {
        return sortType != ConversationItemSortType.normal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationItem)) {
            return false;
        }
        ConversationItem that = (ConversationItem) o;
        // Only chatTarget decides equality, so a refreshed row with a new title or unread count
        // still matches the old one.
        return chatTarget == null ? that.chatTarget == null : chatTarget.equals(that.chatTarget);
    }

    @Override
    public int hashCode() {
        // Items without a target are all equal and hash to 0.
        return chatTarget == null ? 0 : chatTarget.hashCode();
    }
}
