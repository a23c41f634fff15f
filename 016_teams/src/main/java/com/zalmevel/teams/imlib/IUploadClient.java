package com.zalmevel.teams.imlib;

import com.zalmevel.teams.imlib.callback.UploadCallback;

import java.io.File;

/**
 * Uploads the file of an image, voice, file or video message before it is sent; the app registers it
 * (WeaverIMClient.registerIUploadClient) and reports the file id through the callback.
 */
public interface IUploadClient {
    /**
     * The result comes through callback, not a return value, so it may arrive after this call
     * returns.
     */
    void upload(File file, UploadCallback callback);
}
