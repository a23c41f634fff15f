package com.zalmevel.eteams.file.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting for the file client (local presigned links).
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Formats in the machine's time zone.
     */
    public static String dateFormat(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, because one instance is not safe to share
        // between threads.
        return new SimpleDateFormat(pattern).format(date);
    }
}
