/*
 * Supplies the primary and chat bubble colors with a static cache: a value set explicitly wins,
 * else the theme attribute is resolved and cached, else a resource color is returned without being
 * cached. A stored value of -1, which is also opaque white, is treated as unset.
 */
package com.zalmevel.teams.imkit.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.zalmevel.teams.imkit.R;

public class ThemeUtils {
    @ColorInt
    private static int primaryColor = -1;
    public static void setPrimaryColor (@ColorInt int color) {
        primaryColor = color;
    }
    /**
     * 获取公司主题色
     */
    @ColorInt
    public static int getPrimaryColor (Context context) {
        if (primaryColor != -1) {
            return primaryColor;
        }
        
        TypedValue typedValue = new TypedValue();
        // Follows references, so typedValue.data holds the final color value when the attribute
        // resolves.
        boolean resolved = context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        if (resolved && color != -1) {
            primaryColor = color;
            return color;
        }
        return ContextCompat.getColor(context, R.color.et_primary_color);
    }

    @ColorInt
    private static int chatBubbleColor = -1;
    public static void setChatBubbleColor (@ColorInt int color) {
        chatBubbleColor = color;
    }
    @ColorInt
    public static int getChatBubbleColor (Context context) {
        if (chatBubbleColor != -1) {
            return chatBubbleColor;
        }
        
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(R.attr.et_chatBubbleColor, typedValue, true);
        int color = typedValue.data;
        if (resolved && color != -1) {
            chatBubbleColor = color;
            return color;
        }
        // The bubble color falls back to the primary color resource, not to its own resource.
        return ContextCompat.getColor(context, R.color.et_primary_color);
    }
}
