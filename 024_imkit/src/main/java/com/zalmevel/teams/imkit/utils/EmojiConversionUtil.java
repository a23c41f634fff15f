package com.zalmevel.teams.imkit.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.zalmevel.teams.imkit.keyboard.DefEteamsEmoticons;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emoji codes of a text (":smile:", DefEteamsEmoticons) as their pictures.
 */
public final class EmojiConversionUtil {
    /** An emoji code: a word between colons. */
    public static final Pattern EMOJI_CODE = Pattern.compile(":[a-z0-9_+\\-]+:");

    private static final EmojiConversionUtil INSTANCE = new EmojiConversionUtil();

    private EmojiConversionUtil() {
    }

    public static EmojiConversionUtil getInstance() {
        return INSTANCE;
    }

    /** The text with each known code drawn as its picture, size dp high; unknown codes stay text. */
    public SpannableString getExpressionString(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text);
        // Worked out once per text: size 20 at density 2 gives 40 px pictures.
        int px = DensityUtils.dp2px(size);
        Matcher matcher = EMOJI_CODE.matcher(text);
        // Each search starts where the last match ended, so ":a::b:" yields ":a:" and then ":b:".
        while (matcher.find()) {
            int res = DefEteamsEmoticons.getEmotion(matcher.group());
            // -1 marks a code with no picture; it stays as plain text.
            if (res != -1) {
                Drawable drawable = ContextCompat.getDrawable(context, res);
                if (drawable != null) {
                    // Square bounds: the picture is px wide as well as px high.
                    drawable.setBounds(0, 0, px, px);
                    // Exclusive spans do not spread over characters typed at their edges.
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
