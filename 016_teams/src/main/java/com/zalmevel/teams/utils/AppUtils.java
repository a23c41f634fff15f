package com.zalmevel.teams.utils;

import android.content.Context;

import java.io.File;

/**
 * The IM library's directories in the app's files: its own data (logs, the engine's database), voice
 * recordings, cached avatars and scratch files.
 */
public class AppUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        // Keeps the application context rather than the caller's. Call initContext before any
        // directory method, because they all use sContext.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    private static File dir(String name) {
        File dir = new File(sContext.getFilesDir(), name);
        // Checked on every call, so a directory deleted in the meantime is made again.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getAppDir() {
        return dir("im").getPath();
    }

    public static String getVoiceDirectory() {
        return dir("im/voice").getPath();
    }

    public static File getCacheDirectory() {
        return sContext.getCacheDir();
    }

    /** Where the avatar of a user or group with this id is kept. */
    public static File getCachedAvatar(String id) {
        // Uses the id as the file name as it stands, with ".png" added.
        return new File(dir("im/avatar"), id + ".png");
    }
}
