package com.zalmevel.teams.imkit.listener;

/**
 * An activity hosting ChatHistoryFragment that shows the page the history is on.
 */
public interface IChatHistoryFragmentHost {
    void onPageFlipped(int pageIndex, int totalPage);
}
