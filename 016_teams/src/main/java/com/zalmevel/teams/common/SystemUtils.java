/*
 * Finds which process the calling code runs in, ends the IM service's separate process, and puts
 * plain text on the clipboard, each through a system service taken from the given Context. Both
 * process helpers scan ActivityManager's list of running processes and treat a missing manager or
 * list as nothing found.
 */
package com.zalmevel.teams.common;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process and clipboard helpers. The IM service runs in the process "<package>:ipc" (AndroidManifest.xml).
 */
public class SystemUtils {
    /**
     * Appended to the package name to give the IM process name, e.g. package com.x gives
     * com.x:ipc.
     */
    private static final String IPC_PROCESS_SUFFIX = ":ipc";

    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager is treated like an empty list, so the lookup falls through to
        // the fallback below.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when no running entry has this pid or the list is unavailable; the application's
        // declared process name is returned instead.
        return context.getApplicationInfo().processName;
    }

    /** Ends the IM service's process (the client binds it again). */
    public static void killIpcProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // An entry is killed only when its name equals the package name plus the suffix
            // exactly.
            if ((context.getPackageName() + IPC_PROCESS_SUFFIX).equals(info.processName)) {
                Process.killProcess(info.pid);
            }
        }
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        // The clip has a null label; false is returned only when the clipboard service is missing.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
