package com.zalmevel.teams.imkit.utils;

import android.content.res.Resources;

/**
 * dp to pixels on the device's screen density.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 1.5 gives 15 px; 1 dp at 2.625 gives 3.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
