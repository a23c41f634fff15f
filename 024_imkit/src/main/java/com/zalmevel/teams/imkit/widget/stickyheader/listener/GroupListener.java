package com.zalmevel.teams.imkit.widget.stickyheader.listener;

/**
 * The name of the group (the header) an item of the list belongs to.
 */
public interface GroupListener {
    /**
     * null or "" means the item has no group and gets no header.
     */
    String getGroupName(int position);
}
