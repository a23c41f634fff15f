package com.zalmevel.teams.imkit.provider;

import com.zalmevel.teams.domain.AtLink;

/**
 * The colour of an @-mention in a message.
 */
public interface LinkColorProvider {
    /**
     * A colour int for this mention's span in the text.
     */
    int getLinkColor(AtLink atLink);
}
