/*
 * Hands a camera result, as a String, back through a callback.
 */
package com.zalmevel.teams.imkit.provider;

public interface CameraProvider {
    void getCamera(Provider<String> callback);
}
