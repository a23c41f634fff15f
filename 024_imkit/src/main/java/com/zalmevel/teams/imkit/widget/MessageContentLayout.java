/*
 * A message bubble layout that holds a content view and a read-flag label. After the normal layout
 * pass, if the label's text needs more width than it was given, the label is widened and the
 * content's left edge moves right by the same amount. Both children are found in onFinishInflate,
 * so the view must be inflated from XML that contains both ids.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalmevel.teams.imkit.R;

public class MessageContentLayout extends RelativeLayout {
    private View contentLayout;
    private View tvReadFlag;

    public MessageContentLayout(Context context) {
        this(context, null);
    }

    public MessageContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = findViewById(R.id.et_content_layout);
        tvReadFlag = findViewById(R.id.et_tv_read_flag);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //已读标签宽度不足时，将内容左移并加宽标签，避免标签被挤压
        if (VISIBLE == tvReadFlag.getVisibility() && tvReadFlag.getWidth() != 0) {
            // The width the label actually received in the layout pass just done.
            final int readFlagWidth = tvReadFlag.getWidth();
            // AT_MOST 9999 lets the label measure its full text width; the height spec 0 is
            // UNSPECIFIED.
            tvReadFlag.measure(MeasureSpec.makeMeasureSpec(9999, MeasureSpec.AT_MOST), 0);
            final int realReadFlagWidth = tvReadFlag.getMeasuredWidth();
            final int diff = realReadFlagWidth - readFlagWidth;

            // Example: the label is given 40px but its text needs 52px, so diff is 12; the
            // content's left edge moves 12px right and the label's right edge 12px further. No new
            // layout is requested, so each layout pass repeats this adjustment.
            if (diff > 0) {
                contentLayout.layout(contentLayout.getLeft() + diff, contentLayout.getTop(), contentLayout.getRight(), contentLayout.getBottom());
                tvReadFlag.layout(tvReadFlag.getLeft(), tvReadFlag.getTop(), tvReadFlag.getRight() + diff, tvReadFlag.getBottom());
            }
        }
    }

}
