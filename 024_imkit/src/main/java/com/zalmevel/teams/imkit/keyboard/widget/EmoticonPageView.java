/*
 * FrameLayout filled by a single GridView that centres its cells and stretches columns to fill the
 * page; callers set the column count and fill the grid through getEmoticonsGridView.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * One page of the emoticon panel: a grid of its emoticons.
 */
public class EmoticonPageView extends FrameLayout {
    private final GridView mGvEmotion;

    public EmoticonPageView(Context context) {
        super(context);
        mGvEmotion = new GridView(context);
        mGvEmotion.setGravity(Gravity.CENTER);
        // Columns share the spare width, so the column count alone decides cell width.
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(mGvEmotion, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    public void setNumColumns(int columns) {
        mGvEmotion.setNumColumns(columns);
    }
}
