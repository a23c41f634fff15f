package com.zalmevel.teams.imkit.widget;

import android.content.Context;

/**
 * The lists' layout manager, whose scrolling can be turned off (while the chat jumps to a message).
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
    private boolean scrollable = true;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // false blocks drags and flings; super still decides which orientation can scroll at all.
        return scrollable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollable && super.canScrollHorizontally();
    }
}
