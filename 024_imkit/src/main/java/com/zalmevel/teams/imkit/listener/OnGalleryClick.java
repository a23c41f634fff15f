package com.zalmevel.teams.imkit.listener;

/**
 * Called when the gallery entry of the quick photo strip is tapped.
 */
public interface OnGalleryClick {
    /**
     * Carries no argument: the tap alone is the event.
     */
    void onGalleryClick();
}
