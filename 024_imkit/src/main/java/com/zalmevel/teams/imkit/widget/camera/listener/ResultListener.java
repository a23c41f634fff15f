/*
 * Single no-argument callback with no data, invoked by whichever code holds it.
 */
package com.zalmevel.teams.imkit.widget.camera.listener;

public interface ResultListener {
    void callback();
}
