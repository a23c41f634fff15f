package com.zalmevel.common.i18n.label;

/**
 * Label texts. The program carries no label tables, so a label is the default text its caller
 * gives with the label id.
 */
public class SystemEnv {

    /**
     * labelId is never read; a null defaultText comes back as null.
     */
    public static String getHtmlLabelName(long labelId, String defaultText) {
        return defaultText;
    }
}
