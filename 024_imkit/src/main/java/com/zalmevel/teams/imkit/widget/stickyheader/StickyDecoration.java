/*
 * Draws group headers over a RecyclerView, with names from a GroupListener. getItemOffsets
 * reserves groupHeight above each item in the first row of its group, and onDrawOver paints a
 * header into that gap, then one at the very top for the group of the topmost child. Group starts
 * are found by stepping to the on-screen previous position, position+1 in a reversed
 * LinearLayoutManager, up to spanCount times. All settings are made through Builder before the
 * decoration is used.
 */
package com.zalmevel.teams.imkit.widget.stickyheader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalmevel.teams.imkit.widget.stickyheader.listener.GroupListener;

/**
 * Group headers over a list (the month of the messages): a header above the first row of each group, and the
 * header of the group at the top kept there while its rows scroll. Works on reversed lists and grids.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener groupListener;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int groupHeight;
    private int textSideMargin;
    /**
     * Items per row: 1 for a plain list, the grid's span count after resetSpan.
     */
    private int spanCount = 1;

    private StickyDecoration(GroupListener groupListener) {
        this.groupListener = groupListener;
    }

    private String groupName(int position) {
        // Negative positions and null names both become "", which never starts a group.
        String name = position < 0 ? null : groupListener.getGroupName(position);
        return name == null ? "" : name;
    }

    /** The adapter position that comes before this one on screen (the next one in a reversed list). */
    private static int previous(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a reversed grid counts as reversed
        // too.
        boolean reversed = lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getReverseLayout();
        return reversed ? position + 1 : position - 1;
    }

    /** True when the item is in the first row of its group on screen. */
    private boolean firstRowOfGroup(RecyclerView parent, int position) {
        String name = groupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // A step outside 0..count-1 means the item sits at an end of the list, so it opens its
        // group.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int step = 0;
        int p = position;
        // Looks back a whole row: with 3 columns, position 5 checks 4, 3 and 2; if the group began
        // at 3, position 2 has another name, so 3, 4 and 5 all get the header's room.
        while (step < spanCount) {
            p = previous(parent, p);
            if (p < 0 || p >= count) {
                return true;
            }
            if (!name.equals(groupName(p))) {
                return true;
            }
            step++;
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && firstRowOfGroup(parent, position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        View top = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Keeps the child whose top edge is highest on screen, whatever order the children
            // come in.
            if (top == null || child.getTop() < top.getTop()) {
                top = child;
            }
            // A gap that has partly scrolled above the top is skipped, e.g. child top 30 with
            // groupHeight 40 gives -10.
            if (firstRowOfGroup(parent, position) && child.getTop() - groupHeight >= 0) {
                drawHeader(c, left, right, child.getTop() - groupHeight, groupName(position));
            }
        }
        // Drawn last at y 0, so it covers any header under it; the topmost child's group is used
        // even when that child is not the group's first item.
        if (top != null) {
            // the group at the top keeps its header there
            drawHeader(c, left, right, 0, groupName(parent.getChildAdapterPosition(top)));
        }
    }

    private void drawHeader(Canvas c, int left, int right, int top, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        c.drawRect(left, top, right, top + groupHeight, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text in the band: fm.top is negative, so groupHeight 40, fm.top -30 and
        // fm.bottom 8 put the baseline 31 below the header's top.
        float baseline = top + (groupHeight - fm.bottom - fm.top) / 2;
        c.drawText(name, left + textSideMargin, baseline, textPaint);
    }

    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.backgroundPaint.setColor(color);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            decoration.textSideMargin = margin;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.textPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int size) {
            decoration.textPaint.setTextSize(size);
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        /** For a grid: the whole first row of a group gets the header's room. */
        public Builder resetSpan(RecyclerView recyclerView, GridLayoutManager manager) {
            // Takes the span count so that firstRowOfGroup looks back one whole row.
            decoration.spanCount = manager.getSpanCount();
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
