package com.zalmevel.teams.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor system the device runs, from the build's manufacturer: "miui" (Xiaomi), "EMUI" (Huawei),
 * "vivo", "coloros" (OPPO); null for any other.
 */
public class RomUtils {

    public static String getRomInfo() {
        // Lower-cased with Locale.US so the match does not depend on the device language. The
        // returned names keep their own case.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        switch (maker) {
            case "xiaomi":
                return "miui";
            case "huawei":
                return "EMUI";
            case "vivo":
                return "vivo";
            case "oppo":
                return "coloros";
            default:
                return null;
        }
    }
}
