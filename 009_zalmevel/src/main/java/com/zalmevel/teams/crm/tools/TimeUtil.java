package com.zalmevel.teams.crm.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;

/**
 * Date helpers of the CRM queries.
 */
public class TimeUtil {

	/**
	 * The text read with the SimpleDateFormat pattern; null when it does not match.
	 */
	public static Date getString2Date(String dateStr, String pattern) {
		if (dateStr == null) {
			return null;
		}
		try {
			// A new format is made per call because SimpleDateFormat is not thread-safe.
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// Strict: "2024-02-30" with yyyy-MM-dd gives null rather than rolling over into March.
			format.setLenient(false);
			return format.parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The last day of the month as yyyy-MM-dd, e.g. (2024, 2) gives "2024-02-29".
	 */
	public static String getYearMonthEndDay(Integer year, Integer month) {
		// A null year or month throws on unboxing. A month outside 1 to 12 throws
		// DateTimeException.
		return YearMonth.of(year, month).atEndOfMonth().toString();
	}
}
