package com.zalmevel.teams.utils;

import java.util.Locale;

/**
 * File sizes for people and file name extensions.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A byte count in the largest unit that keeps it at 1 or more: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String byte2FitMemorySize(long byteNum) {
        // A negative count gives "".
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return byteNum + "B";
        } else if (byteNum < 1024 * 1024) {
            // 1536 gives "1.50KB"; the decimal mark follows the device's locale, "1,50KB" in some.
            return String.format(Locale.getDefault(), "%.2fKB", byteNum / 1024d);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", byteNum / (1024d * 1024));
        }
        return String.format(Locale.getDefault(), "%.2fGB", byteNum / (1024d * 1024 * 1024));
    }

    /** The extension of the path's file name without the dot, "" when it has none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The dot must follow the last slash by at least one character: ".bashrc" and "a.b/c" give
        // "", "x.tar.gz" gives "gz".
        return dot > slash + 1 ? path.substring(dot + 1) : "";
    }
}
