package com.zalmevel.teams.imlib;

import com.zalmevel.teams.domain.ConversationItem;

/**
 * Lets the app change the rows of the conversation list: returns the row to show instead of item (item itself,
 * changed or not, keeps it).
 */
public interface ConversationItemCustomization {
    /**
     * item is the row as built; the returned value is shown in its place.
     */
    ConversationItem customize(ConversationItem item);
}
