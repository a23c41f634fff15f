package com.zalmevel.common.i18n.tool.config.date.format;

/**
 * The bounds of a date range a user gives, as the server's database reads them.
 */
public class DateRangeTransformer {

    /**
     * The first moment of a range starting at the date: a day (yyyy-MM-dd) from its 00:00:00; a
     * date with a time stays as it is.
     */
    public String getDateRangeAfter(String date) {
        String value = DateTransformer.getDateStringByLocaleZone(date);
        // Exactly ten characters is taken as a day with no time. Null and other lengths pass
        // through unchanged.
        if (value != null && value.length() == 10) {
            return value + " 00:00:00";
        }
        return value;
    }
}
