/*
 * Right-side voice bubble. It gives the base class its layout and tints the bubble background with
 * the theme bubble color.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zalmevel.teams.imkit.R;

public class RightVoiceMessageView extends AbstractVoiceMessageView {
    public RightVoiceMessageView(Context context) {
        this(context, null);
    }

    public RightVoiceMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightVoiceMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base constructor has already inflated the layout and set chatBubbleColor, so
        // contentLayout can be used here.
        contentLayout.getBackground().setColorFilter(chatBubbleColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.et_view_voice_right_message;
    }
}
