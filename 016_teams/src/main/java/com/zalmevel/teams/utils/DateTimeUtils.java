package com.zalmevel.teams.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * How the IM screens show times (all arguments are epoch milliseconds, durations milliseconds).
 */
public class DateTimeUtils {

    private static String format(String pattern, long time) {
        // Makes a new SimpleDateFormat on each call, as the class is not thread-safe. The device's
        // default time zone and locale apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** A message's time: the hour today, month and day with the hour this year, the full date before. */
    public static String getDateTimeDisplay(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Days are compared by year and day of year in the default time zone.
        if (sameDay(now, then)) {
            return format("HH:mm", time);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", time);
        }
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getSimpleDateTimeDisplay(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getYearMonthDisplay(long time) {
        return format("yyyy-MM", time);
    }

    /** The last millisecond of the month that holds time. */
    public static long getMonthEnd(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Moves to midnight on the first of the month, adds one month and steps back one
        // millisecond. This covers months of 28 to 31 days and the turn of the year.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /** A duration as m:ss (h:mm:ss from an hour on). */
    public static String getDurationDisplay(long millis) {
        // Fractions of a second are dropped. For example, 3,725,000 ms is 3725 s, which gives h 1,
        // m 2, s 5 and "1:02:05", while 65,000 ms gives "1:05".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}
