/*
 * Turns emoji codes in the edited part of the input into image spans sized to the text line. Each
 * call rescans a window around the edit, removes the old spans found there, and adds a new span
 * for each code that DefEteamsEmoticons knows.
 */
package com.zalmevel.teams.imkit.keyboard;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonFilter;
import com.zalmevel.teams.imkit.utils.EmojiConversionUtil;

import java.util.regex.Matcher;

/**
 * Shows the emoji codes typed into the message input (":smile:", DefEteamsEmoticons) as their pictures, as high
 * as the input's text; the text stays the code.
 */
public class EteamsFilter implements EmoticonFilter {

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Editable editable = editText.getText();
        if (editable == null) {
            return;
        }
        // a code may end in the typed text and begin before it
        int from = Math.max(0, start - 32);
        // The window ends after the inserted text; a deletion gives lengthAfter 0, so the window
        // ends at start.
        int to = Math.min(editable.length(), start + Math.max(lengthAfter, 0));
        // Spans touching the edit are removed and the window is widened to cover them, so a code
        // broken by the edit loses its picture and an intact code gets it back.
        for (EmojiSpan old : editable.getSpans(start, to, EmojiSpan.class)) {
            from = Math.min(from, editable.getSpanStart(old));
            to = Math.max(to, editable.getSpanEnd(old));
            editable.removeSpan(old);
        }
        Matcher matcher = EmojiConversionUtil.EMOJI_CODE.matcher(editable.subSequence(from, to));
        Paint.FontMetricsInt metrics = editText.getPaint().getFontMetricsInt();
        // The picture is as tall as the text from ascent to descent.
        int size = metrics.descent - metrics.ascent;
        while (matcher.find()) {
            int codeStart = from + matcher.start();
            int codeEnd = from + matcher.end();
            int res = DefEteamsEmoticons.getEmotion(matcher.group());
            // Unknown codes stay as text, and a code still covered by a span outside the window is
            // not spanned twice.
            if (res == -1 || editable.getSpans(codeStart, codeEnd, EmojiSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), res);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                // Exclusive ends keep text typed next to the code out of the span.
                editable.setSpan(new EmojiSpan(drawable), codeStart, codeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** The picture of one emoji code. */
    public static class EmojiSpan extends ImageSpan {
        EmojiSpan(Drawable drawable) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
        }
    }
}
