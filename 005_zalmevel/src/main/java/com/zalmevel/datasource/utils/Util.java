package com.zalmevel.datasource.utils;

/**
 * Text helpers of the data sources.
 */
public class Util {

    /**
     * How often the character stands in the text; 0 for null.
     */
    public static int countChars(String text, char c) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        // For example, countChars("a,b,c", ',') is 2.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }
}
