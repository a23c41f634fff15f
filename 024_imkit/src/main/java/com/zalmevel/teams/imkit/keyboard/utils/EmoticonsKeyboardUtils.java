/*
 * Static helpers for the chat input: dp-to-pixel conversion, a full-screen check on an activity
 * window, and showing or hiding the soft keyboard through InputMethodManager. The Context overload
 * of closeSoftKeyboard resolves the activity, takes its focused view and hands that view to the
 * View overload, which needs a window token.
 */
package com.zalmevel.teams.imkit.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard of the chat input: showing and hiding it, full-screen windows, dp.
 */
public final class EmoticonsKeyboardUtils {
    private EmoticonsKeyboardUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 is
        // 15.0, plus 0.5 gives 15; 3 dp at 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True for a window with the full-screen flag (its soft keyboard overlaps the content). */
    public static boolean isFullScreen(Activity activity) {
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void openSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // The field is made focusable and focused before showSoftInput, so the keyboard opens for
        // this field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // A view that is not attached to a window has no token, so there is nothing to hide the
        // keyboard from.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void closeSoftKeyboard(Context context) {
        Activity activity = com.zalmevel.teams.imkit.utils.Utility.getActivity(context);
        if (activity != null && activity.getCurrentFocus() != null) {
            closeSoftKeyboard(activity.getCurrentFocus());
        }
    }
}
