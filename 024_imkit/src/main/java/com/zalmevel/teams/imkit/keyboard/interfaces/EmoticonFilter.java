package com.zalmevel.teams.imkit.keyboard.interfaces;

import android.widget.EditText;

/**
 * Turns what was typed into an input (text lengthAfter long at start, replacing lengthBefore) into its pictures.
 */
public interface EmoticonFilter {
    /**
     * The new text is text from start to start + lengthAfter.
     */
    void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
