package com.zalmevel.teams.imkit.model;

import android.support.annotation.NonNull;

/**
 * A photo or video of the device (PhotoLoader): its path, when it was added (seconds), a video's length (ms), and
 * whether the user checked it. Sorted newest first.
 */
public class ImageItem implements Comparable<ImageItem> {
    public String path;
    public long addTime;
    public boolean image;
    /**
     * Zero for photos; only videos carry a length.
     */
    public long duration;
    public boolean checked;

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(@NonNull ImageItem o) {
        // Arguments swapped so the larger addTime sorts first: 200 comes before 100.
        return Long.compare(o.addTime, addTime);
    }
}
