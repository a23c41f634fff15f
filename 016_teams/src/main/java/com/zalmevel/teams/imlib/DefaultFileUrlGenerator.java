package com.zalmevel.teams.imlib;

/**
 * File links when the app registers no generator: the file server set by WeaverIMClient.initEteamsApi
 * (eteamsNoAuthFileHost), asked for the size wanted.
 */
public class DefaultFileUrlGenerator implements FileUrlGenerator {

    /**
     * Only "file/" is added after the host, so the host must end with a slash. For example, id a1
     * in the large size gives <host>file/a1?size=large, and the origin size has no query.
     */
    private static String url(String fileId, String size) {
        return SharedPreferencesUtil.getEteamsNoAuthFileHost() + "file/" + fileId + (size == null ? "" : "?size=" + size);
    }

    @Override
    public String getImageOriginUrl(String fileId) {
        return url(fileId, null);
    }

    @Override
    public String getImageLargeUrl(String fileId) {
        return url(fileId, "large");
    }

    @Override
    public String getImageThumbnailUrl(String fileId) {
        return url(fileId, "thumbnail");
    }

    @Override
    public String getVideoThumbnail(String fileId) {
        return url(fileId, "video_thumbnail");
    }
}
