package com.zalmevel.teams.constant;

/**
 * The feature bits of the enable flag the IM service sends at login (saved by SharedPreferencesUtil as a decimal
 * string) and of a system-group config.
 */
public class EnableFlagMask {
    /** Audio and video calls. */
    public static final long MASK_AV_CALL = 1;
    /** The team's own system groups. */
    public static final long MASK_CUSTOM_SYS_GROUP = 2;

    public static boolean isAvCallEnabled(String enableFlag) {
        return isEnabled(enableFlag, MASK_AV_CALL);
    }

    public static boolean isCustomSysGroupEnabled(String config) {
        return isEnabled(config, MASK_CUSTOM_SYS_GROUP);
    }

    private static boolean isEnabled(String flag, long mask) {
        try {
            // The flag is parsed as a decimal long after trimming: "3" enables both bits, and "2"
            // enables only custom system groups.
            return flag != null && (Long.parseLong(flag.trim()) & mask) != 0;
        } catch (NumberFormatException e) {
            // Text that is not a decimal long counts as every feature disabled.
            return false;
        }
    }
}
