package com.zalmevel.teams.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalmevel.teams.imkit.WeaverIM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small helpers of the widgets: the activity behind a context, the screen width, links, saving a bitmap, trimming
 * rendered text.
 */
public final class Utility {
    private Utility() {
    }

    /** The activity a (wrapped) context belongs to, null for another context. */
    public static Activity getActivity(Context context) {
        // Unwraps wrapper after wrapper until an Activity turns up; an application context ends at
        // a non-wrapper and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when the whole text is one http(s) link (WeaverIM's link pattern). */
    public static boolean isHttpUrl(String content) {
        // matches() needs the whole text to be the link; text with a link inside it gives false.
        return !TextUtils.isEmpty(content) && WeaverIM.getUrlPattern().matcher(content).matches();
    }

    /** Writes the bitmap as PNG (its folder made if needed); false when there is none or the write fails. */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        File dir = file.getParentFile();
        // An existing folder is left alone; only a failed mkdirs stops the save.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored; compress returns false when it
            // cannot write.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The text without leading and trailing white space; its spans stay. */
    public static CharSequence trim(CharSequence text) {
        // "  hi \n" gives "hi"; text that is all white space gives an empty sequence.
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        // subSequence of a Spannable keeps the spans that fall in the range.
        return text.subSequence(start, end);
    }
}
