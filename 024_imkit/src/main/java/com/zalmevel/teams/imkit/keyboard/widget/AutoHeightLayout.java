/*
 * Vertical LinearLayout that detects the soft keyboard on every global layout by comparing the
 * root view's height with the window's visible frame. The listener is added on attach and removed
 * on detach. It raises OnSoftPop once when the covered height passes the threshold,
 * onSoftKeyboardHeightChanged when that height changes while the keyboard is shown, and
 * OnSoftClose when it drops back. Subclasses implement the height callback and may override the
 * other two.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * A vertical layout that watches the soft keyboard of its window (the part of the window it covers): OnSoftPop
 * when it shows, onSoftKeyboardHeightChanged when its height changes, OnSoftClose when it goes.
 */
public abstract class AutoHeightLayout extends LinearLayout {
    protected Context mContext;
    protected boolean mIsSoftKeyboardPop;
    protected int mSoftKeyboardHeight;
    private final int mMinKeyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getRootView().getWindowVisibleDisplayFrame(visible);
            // The part of the root view below the visible frame is what the keyboard covers; for
            // example, root 2000 px with visible bottom 1200 gives 800.
            int covered = getRootView().getHeight() - visible.bottom;
            if (covered > mMinKeyboardHeight) {
                if (!mIsSoftKeyboardPop) {
                    mIsSoftKeyboardPop = true;
                    OnSoftPop(covered);
                } else if (covered != mSoftKeyboardHeight) {
                    mSoftKeyboardHeight = covered;
                    onSoftKeyboardHeightChanged(covered);
                }
            } else if (mIsSoftKeyboardPop) {
                mIsSoftKeyboardPop = false;
                OnSoftClose();
            }
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        // The threshold is 100 dp (300 px at density 3), so smaller covered strips are not treated
        // as a keyboard.
        mMinKeyboardHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    public void OnSoftPop(int height) {
        // The height callback fires only when the height differs from the last stored one, so
        // reopening at the same height reports nothing.
        if (height != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
