/*
 * Offers each delete to a DelEventListener before the EditText acts on it, on three paths:
 * onKeyDown for hardware keys, and, through a wrapper around the soft keyboard's input connection,
 * delete key events and a one-character backward deleteSurroundingText. When delEvent returns true
 * the delete is swallowed; when it returns false, or no listener is set, the normal handling runs.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * An input that asks its listener first on each delete key, from a hardware keyboard or the soft one; the delete
 * is not done when the listener took it (returned true).
 */
public class DetectDelEventEditText extends EditText {
    private DelEventListener delListener;

    public DetectDelEventEditText(Context context) {
        super(context);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelListener(DelEventListener listener) {
        this.delListener = listener;
    }

    /**
     * False whenever no listener is set, so deletes then behave as in a plain EditText.
     */
    private boolean takenByListener() {
        return delListener != null && delListener.delEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && takenByListener()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // When the base class gives no connection there is nothing to wrap.
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only ACTION_DOWN asks the listener; the matching ACTION_UP always passes
                // through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && takenByListener()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // (1, 0) removes the one character before the cursor, as a backspace does;
                // deletions of other sizes, or after the cursor, are never offered to the
                // listener.
                if (beforeLength == 1 && afterLength == 0 && takenByListener()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface DelEventListener {
        /** True when the delete was handled (and the text is to stay). */
        boolean delEvent();
    }
}
