package com.zalmevel.teams.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Small helpers of the IM library.
 */
public class CommonUtils {

    /** The exception with its stack trace, as text for the log. */
    public static String convertException(Exception e) {
        StringWriter writer = new StringWriter();
        // The text includes causes and suppressed exceptions, as printStackTrace writes them.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
