/*
 * Right-side call bubble. It gives the base class its layout and tints the content background with
 * the theme bubble color.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zalmevel.teams.imkit.R;

public class RightAvCallMessageView extends AbstractAvCallMessageView {
    public RightAvCallMessageView(Context context) {
        this(context, null);
    }

    public RightAvCallMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightAvCallMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base constructor has already inflated the layout and read chatBubbleColor. SRC_IN
        // keeps the drawable's shape and replaces its color.
        contentLayout.getBackground().setColorFilter(chatBubbleColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.et_view_av_call_right_message;
    }
}
