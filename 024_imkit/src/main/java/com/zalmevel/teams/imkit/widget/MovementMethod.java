/*
 * A LinkMovementMethod that first offers each touch to a gesture detector. If the detector
 * consumes the event, link handling is skipped; otherwise LinkMovementMethod handles it as usual.
 */
package com.zalmevel.teams.imkit.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * <li>Description:添加点击处理的MovementMethod</li>
 * <p>
 */

public class MovementMethod extends LinkMovementMethod {
    private GestureDetector gestureDetector;

    public MovementMethod(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The detector is never null-checked, so the constructor needs a non-null one.
        if (gestureDetector.onTouchEvent(event)) return true;
        return super.onTouchEvent(widget, buffer, event);
    }
}
