package com.zalmevel.teams.domain;

/**
 * Where the conversation list keeps an item: sorted by time, always on top, or at the bottom (shown on top
 * while it has unread messages).
 */
public enum ConversationItemSortType {
    /**
     * Lines with this value are ordered only by time, alongside every other normal line.
     */
    normal,
    fixedInTop,
    fixedInBottom
}
