package com.zalmevel.teams.security;

import java.util.Calendar;
import java.util.Date;

/**
 * Bounds of date filters: a lower bound cut to the start of its day or second, an upper bound
 * pushed to the end of its day or second. A null date stays null.
 */
public class DateUtils {

	/** 00:00:00.000 of the date's day. */
	public static Date clearTime(Date date) {
		return set(date, 0, 0, 0, 0);
	}

	/** 23:59:59.999 of the date's day. */
	public static Date setTimeToEndOfDay(Date date) {
		// 999 ms, so an inclusive upper bound still takes 23:59:59.5.
		return set(date, 23, 59, 59, 999);
	}

	/** The date with its milliseconds dropped. */
	public static Date setTimeToStartOfSecond(Date date) {
		return setMillis(date, 0);
	}

	/** The last millisecond of the date's second. */
	public static Date setTimeToEndOfSecond(Date date) {
		return setMillis(date, 999);
	}

	private static Date set(Date date, int hour, int minute, int second, int millis) {
		if (date == null) {
			return null;
		}
		// Day bounds follow the server's default time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		// Setting all four fields leaves nothing of the input's time of day.
		calendar.set(Calendar.MILLISECOND, millis);
		return calendar.getTime();
	}

	private static Date setMillis(Date date, int millis) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.MILLISECOND, millis);
		return calendar.getTime();
	}
}
