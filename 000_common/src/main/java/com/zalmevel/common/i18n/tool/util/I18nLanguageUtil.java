package com.zalmevel.common.i18n.tool.util;

/**
 * A user's language. The program keeps no per-user language, so every user has the one language
 * its texts are written in: simplified Chinese, id 7, type zh_CN.
 */
public class I18nLanguageUtil {

    public static final int DEFAULT_LANG_ID = 7;

    public static final String DEFAULT_LANG_TYPE = "zh_CN";

    /**
     * The arguments of both lookups are never read; every id, null included, gives 7 or zh_CN.
     */
    public static int getLangId(Long employeeId) {
        return DEFAULT_LANG_ID;
    }

    public static String getLangType(Long userId) {
        return DEFAULT_LANG_TYPE;
    }
}
