package com.zalmevel.teams.imkit.listener;

import com.zalmevel.teams.domain.UISearchSessionItem;

/**
 * The host's part in the search screens (SearchImFragment, SearchImTypeFragment).
 */
public interface SearchImBehavior {
    void onViewCreated();

    void onSearchKeyword(String keyword);

    /**
     * A tap on a result row and a tap on its avatar arrive as separate calls.
     */
    void onResultItemClick(UISearchSessionItem item);

    void onAvatarClick(UISearchSessionItem item);
}
