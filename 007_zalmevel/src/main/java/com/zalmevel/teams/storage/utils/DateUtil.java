/*
 * Computes millisecond differences, capped durations and zone-aware date strings, including the
 * date format used in HTTP headers. getHttpDate passes a fixed pattern, UTC and the US locale to
 * dateFormatByZone.
 */
package com.zalmevel.teams.storage.utils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.ObjectUtils;

public class DateUtil {

    public static final String HTTP_DATE_GMT_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    public static long getDateDiff(Date beforeTime, Date afterTime) {
        // The result is afterTime minus beforeTime in milliseconds, negative when reversed, and 0
        // if either is null.
        if (ObjectUtils.allNotNull(beforeTime, afterTime)) {
            return afterTime.getTime() - beforeTime.getTime();
        }
        return 0L;
    }

    public static Duration getDurationLessSevenDay(Date expiration) {
        // 604800000 ms is 7 × 24 × 3600 × 1000. A null expiration defaults to one minute from now;
        // a past expiration gives a negative duration that the cap leaves as is.
        long sevenDay = 604800000L;
        Date currentExpiration = Optional.ofNullable(expiration).orElse(new Date(new Date().getTime() + 1000 * 60));
        Duration duration = Duration.ofMillis((currentExpiration.getTime() - new Date().getTime()));
        return duration.toMillis() > sevenDay ? Duration.ofMillis(sevenDay) : duration;
    }


    public static String dateFormatByZone(Date date, String pattern, ZoneOffset zoneOffset) {
        return dateFormatByZone(date, pattern, zoneOffset, null);
    }

    public static String dateFormatByZone(Date date, String pattern, ZoneOffset zoneOffset, Locale locale) {
        // A null or empty pattern falls back to the default and a null date means now; zoneOffset
        // must be non-null because LocalDateTime.ofInstant rejects null.
        if (null == pattern || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (null == date) {
            date = new Date(System.currentTimeMillis());
        }
        String format;
        // Without a locale, day and month names follow the JVM's default formatting locale.
        if (locale != null) {
            format = LocalDateTime.ofInstant(date.toInstant(), zoneOffset).format(DateTimeFormatter.ofPattern(pattern, locale));
        } else {
            format = LocalDateTime.ofInstant(date.toInstant(), zoneOffset).format(DateTimeFormatter.ofPattern(pattern));
        }
        return format;
    }

    public static String getHttpDate(Date date) {
        // Locale.US keeps the day and month abbreviations in English whatever the server locale.
        return dateFormatByZone(date, HTTP_DATE_GMT_PATTERN, ZoneOffset.UTC, Locale.US);
    }


}
