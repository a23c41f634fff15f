/*
 * Row of dot ImageViews, one per page of the current emoticon set, drawn with the normal drawable
 * except for the selected page. playTo adds dots when needed and never removes them. Dots left
 * over from a larger earlier set are set GONE, so children are reused across sets.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.data.PageSetEntity;

/**
 * One dot per page of the shown emoticon set, the page shown marked.
 */
public class EmoticonsIndicatorView extends LinearLayout {
    private final Drawable normal;
    private final Drawable selected;

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        normal = ContextCompat.getDrawable(context, R.drawable.et_ic_indicator_normal);
        selected = ContextCompat.getDrawable(context, R.drawable.et_ic_indicator_selected);
    }

    /** The set's dots, page position marked. */
    public void playTo(int position, PageSetEntity pageSetEntity) {
        int count = pageSetEntity.getPageCount();
        while (getChildCount() < count) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4 dp on each side, so neighbouring dots sit 8 dp apart.
            lp.leftMargin = lp.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
            addView(dot, lp);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            dot.setVisibility(i < count ? VISIBLE : GONE);
            // A position outside 0 to count-1 leaves every visible dot unselected.
            dot.setImageDrawable(i == position ? selected : normal);
        }
    }

    /** The mark moves from page oldPosition to newPosition of the same set. */
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        // The old position is not used; the whole row is redrawn from newPosition.
        playTo(newPosition, pageSetEntity);
    }
}
