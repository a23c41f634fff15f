package com.zalmevel.teams.imkit.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * A file's Uri that another app (the camera's crop) may open: served by the kit's FileProvider (declared in the
 * manifest under AUTHORITY).
 */
public final class FileUtils {
    /**
     * getUriForFile fails unless this matches the manifest's provider and the file lies under its
     * configured paths.
     */
    public static final String AUTHORITY = "com.zalmevel.teams.imkit.fileprovider";

    private FileUtils() {
    }

    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
