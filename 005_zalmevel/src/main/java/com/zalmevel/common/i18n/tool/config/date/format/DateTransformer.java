package com.zalmevel.common.i18n.tool.config.date.format;

/**
 * Dates a user writes, as the server's database reads them. The program keeps one time zone for
 * all its users and its database, so a date stays as written.
 */
public class DateTransformer {

    /**
     * Only trims the text; null stays null.
     */
    public static String getDateStringByLocaleZone(String date) {
        return date == null ? null : date.trim();
    }
}
