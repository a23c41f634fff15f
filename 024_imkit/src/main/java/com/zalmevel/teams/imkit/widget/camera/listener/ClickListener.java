/*
 * Single no-argument callback, invoked when its holder reports a click.
 */
package com.zalmevel.teams.imkit.widget.camera.listener;

public interface ClickListener {
    void onClick();
}
