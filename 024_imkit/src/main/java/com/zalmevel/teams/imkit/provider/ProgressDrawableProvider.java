package com.zalmevel.teams.imkit.provider;

import android.graphics.drawable.Drawable;

/**
 * The host's drawable that shows an image message's upload progress (its level is the progress).
 */
public interface ProgressDrawableProvider {
    /**
     * Android drawable levels run from 0 to 10000, so 50 % progress is level 5000.
     */
    Drawable newProgressDrawable();
}
