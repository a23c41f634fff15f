package com.zalmevel.teams.imkit.listener;

/**
 * Asked for the next page when a list is scrolled to its end.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
