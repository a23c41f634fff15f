/*
 * Right-side message bubble built on AbstractMessageView. It supplies its layout and recolors the
 * backgrounds of views inherited from the base class.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.zalmevel.teams.imkit.R;

public class RightMessageView extends AbstractMessageView {
    public RightMessageView(Context context) {
        this(context, null);
    }

    public RightMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text bubble takes the theme bubble color, while the entity, file and location cards
        // are tinted white. SRC_IN swaps each background's color but keeps its shape.
        tvLayout.getBackground().setColorFilter(chatBubbleColor, PorterDuff.Mode.SRC_IN);
        entityContent.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        fileContent.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        locationContent.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.et_view_right_message;
    }
}
