package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for FlycoRoundView's RoundTextView (com.flyco.roundview:FlycoRoundView_Lib, not served by Maven
 * Central): a TextView whose rounded background is kept by its RoundViewDelegate (corners of 4dp, a 1dp stroke).
 */
public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is ignored here; the library reads corners and stroke from it.
     */
    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this);
        float density = context.getResources().getDisplayMetrics().density;
        delegate.setCornerRadius(4 * density);
        delegate.setStrokeWidth((int) density);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
