package com.zalmevel.teams.utils;

import android.content.Context;

import com.zalmevel.teams.imlib.R;

import java.util.Locale;

/**
 * The IM library's resources outside an activity: texts, and the icon of a file by its name.
 */
public class ResourcesUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Call init before getString, which reads sContext.
        sContext = context.getApplicationContext();
    }

    public static String getString(int resId, Object... args) {
        // With no arguments the plain getString is used, so a text holding a literal % is not run
        // through the formatter.
        return args.length == 0 ? sContext.getString(resId) : sContext.getString(resId, args);
    }

    /** The icon for a file: documents, PDF, or any other file. */
    public static int getFileIconByName(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        // Takes the text after the last dot. No dot, or a trailing dot, gives "" and the generic
        // icon. For example, "Report.PDF" gives "pdf".
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc":
            case "docx":
            case "txt":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
                return R.drawable.et_ic_file_doc;
            case "pdf":
                return R.drawable.et_ic_file_pdf;
            default:
                return R.drawable.et_ic_file_other;
        }
    }
}
