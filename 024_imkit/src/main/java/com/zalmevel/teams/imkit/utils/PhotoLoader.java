package com.zalmevel.teams.imkit.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalmevel.teams.imkit.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos and videos (MediaStore), newest first. Runs its queries on the caller's thread.
 */
public class PhotoLoader {
    /** How many of each the quick-select strip shows. */
    private static final int LIMIT = 100;

    private final Context context;

    public PhotoLoader(Context context) {
        // The application context is kept so an activity passed in is not held after it closes.
        this.context = context.getApplicationContext();
    }

    public List<ImageItem> getLocalPhotoList() {
        return query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, LIMIT);
    }

    public List<ImageItem> getLocalVideoList() {
        return query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, LIMIT);
    }

    /** The newest photo, null when there is none. */
    public ImageItem getLatestPhoto() {
        // A limit of 1 reads only the first, newest row.
        List<ImageItem> list = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<ImageItem> query(Uri uri, boolean image, int limit) {
        List<ImageItem> list = new ArrayList<>();
        String[] projection = image
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // Rows without a path are skipped and not counted, so limit counts kept items, not
            // rows read.
            while (cursor != null && cursor.moveToNext() && list.size() < limit) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.addTime = cursor.getLong(1);
                item.image = image;
                // Column 2 exists only in the video projection; reading it for photos would fail.
                item.duration = image ? 0 : cursor.getLong(2);
                if (item.path != null) {
                    list.add(item);
                }
            }
        } catch (RuntimeException e) {
            // no media provider or no permission to read it: nothing to show
        }
        return list;
    }
}
