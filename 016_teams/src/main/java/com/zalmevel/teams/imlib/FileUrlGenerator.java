package com.zalmevel.teams.imlib;

/**
 * Where the files of messages and avatars are downloaded from, by file id.
 */
public interface FileUrlGenerator {
    /**
     * In the default generator this is the only link that asks for no size.
     */
    String getImageOriginUrl(String fileId);

    String getImageLargeUrl(String fileId);

    String getImageThumbnailUrl(String fileId);

    String getVideoThumbnail(String fileId);
}
