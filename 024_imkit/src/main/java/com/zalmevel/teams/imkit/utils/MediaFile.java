/*
 * Classifies a path as picture or video by looking up its lower-cased extension in two fixed
 * lists; a path without an extension yields "", which matches neither.
 */
package com.zalmevel.teams.imkit.utils;

import com.zalmevel.teams.utils.FileUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Whether a file is a picture or a video, by its extension.
 */
public final class MediaFile {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi", "ts");

    private MediaFile() {
    }

    public static boolean isImageFileType(String path) {
        // Lower-casing makes the check case-insensitive, so "IMG.JPG" counts as an image.
        return IMAGES.contains(FileUtils.getFileExtension(path).toLowerCase());
    }

    public static boolean isVideoFileType(String path) {
        return VIDEOS.contains(FileUtils.getFileExtension(path).toLowerCase());
    }
}
