/*
 * Turns a display text into a 160 by 160 avatar bitmap. Spaces are removed first. The MD5 hash of
 * the text is reduced to a number that picks one of six background colors. Up to two of the text's
 * characters are then drawn in white, centered on that color. Null or empty input, and any
 * exception along the way, yield null instead of a bitmap.
 */
package com.zalmevel.teams.imkit.generator.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.zalmevel.teams.imkit.generator.PersonalAvatarGenerator;
import com.zalmevel.teams.imkit.utils.Md5;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 默认头像生成器
 *
 */
public class DefaultPersonalAvatarGenerator implements PersonalAvatarGenerator {

    @Override
    public Bitmap generate(String text) {
        // Only null or empty text stops here; text made only of spaces passes this check.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // 去空格
        text = text.replace(" ", "");
        try {
            // Hash to number, number to color string, color string to int: each later step needs
            // the result of the one before.
            double textAscii = getAsciiNumber(text);
            String bgColor = getColorBYText(textAscii);
            int bg = Color.parseColor(bgColor);
            int fg = Color.WHITE;
            return drawBitmap(BITMAP_DEFAULT_WIDTH, BITMAP_DEFAULT_HEIGHT, text, BITMAP_DEFAULT_TEXT_SIZE, bg, fg);
        } catch (Exception e) {
            return null;
        }
    }

    private static double getAsciiNumber(String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        String md5Str32 = Md5.encodeByMd5(text);
        if (TextUtils.isEmpty(md5Str32)) {
            return -1;
        }
        // Keeping only the last eight hash characters limits how long the digit string built by
        // parseAscii can grow.
        if (md5Str32.length() > 8) {
            md5Str32 = md5Str32.substring(md5Str32.length() - 8, md5Str32.length());
        }
        // Digits are kept as they are and any other character becomes its char code. For example,
        // the tail "3f9a0b12" becomes "3", "102", "9", "97", "0", "98", "1", "2", which gives
        // 310299709812.
        String numString = parseAscii(md5Str32);
        return Double.valueOf(numString);

    }

    private static String parseAscii(String text) {
        StringBuilder sb = new StringBuilder();
        char[] chars = text.toCharArray();
        for (char aChar : chars) {
            if (Character.isDigit(aChar)) {
                sb.append(aChar);
            } else {
                // A letter becomes its decimal char code, so one hash character can add two or
                // three digits to the result.
                sb.append((int) aChar);
            }
        }
        return sb.toString();
    }

    private static String getColorBYText(double num) {
        // The remainder of a non-negative double lies in 0 to 5 here. The number 310299709812 is
        // divisible by 6, so it gives index 0. The -1 sentinel gives -1 and falls back to the
        // first color.
        int index = (int) (num % COLORS.length);
        if (index < 0) {
            return COLORS[0];
        }
        if (index >= COLORS.length) {
            return COLORS[COLORS.length - 1];
        }
        return COLORS[index];
    }

    /**
     * 绘制文字到Bitmap
     *
     * @param bgColor     生成Bitmap背景色
     * @param textColor   文字颜色
     */
    private static Bitmap drawBitmap(int width, int height, String defaultText, float textSize, int bgColor, int textColor) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        /*
         * 矩形区域
         */
        Path circle = new Path();
        RectF rect = new RectF(0.0f, 0.0f, width, height);
        circle.addRect(rect, Path.Direction.CCW);
        /*
         * 按矩形裁剪canvas画布
         */
        canvas.clipPath(circle);
        /*
         * 背景色
         */
        canvas.drawColor(bgColor);

        /*
         * 文字样式
         */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        /*
         * 测量文字区域
         */
        Paint.FontMetrics fm = paint.getFontMetrics();

        float fontHeight = fm.bottom - fm.top;
        // 垂直居中
        float texY = height / 2 + fontHeight / 2 - fm.bottom;
        // Align.CENTER makes the x coordinate width / 2 the horizontal middle of the drawn text.
        canvas.drawText(getTwoCharStr(defaultText), width / 2, texY, paint);

        canvas.save();
        canvas.restore();
        return bitmap;

    }

    private static String getTwoCharStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Text containing any Chinese ideograph keeps its last two characters, and other text
        // keeps its first two. For example, a three-character Chinese name shows its last two
        // characters, while "Alice" shows "Al".
        if (isHasChinese(text)) {
            if (text.length() > 2) {
                text = text.substring(text.length() - 2, text.length());
            }
        } else {
            if (text.length() > 2) {
                text = text.substring(0, 2);
            }
        }
        return text;
    }

    private static boolean isHasChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The character range spans most of the CJK Unified Ideographs block, and the pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(text);
        return m.find();
    }

    private static final int BITMAP_DEFAULT_WIDTH = 160;

    private static final int BITMAP_DEFAULT_HEIGHT = 160;

    private static final float BITMAP_DEFAULT_TEXT_SIZE = 46;

    private static String[] COLORS = {
            "#1FB4F4", "#86CD48", "#EF5E4D", "#FEA057", "#00CEA0", "#FBCD52"
    };

}
