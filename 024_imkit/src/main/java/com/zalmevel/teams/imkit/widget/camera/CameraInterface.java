package com.zalmevel.teams.imkit.widget.camera;

/**
 * The camera the capture states drive; FocusCallback tells that a tap-to-focus is done.
 */
public interface CameraInterface {

    /**
     * There is no failure callback: focusSuccess is the only answer.
     */
    interface FocusCallback {
        void focusSuccess();
    }
}
