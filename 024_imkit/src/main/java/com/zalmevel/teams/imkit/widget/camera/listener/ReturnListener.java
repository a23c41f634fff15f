/*
 * Single no-argument callback that its holder fires for a go-back action.
 */
package com.zalmevel.teams.imkit.widget.camera.listener;

/**
 * 返回上级  监听
 */

public interface ReturnListener {
    void onReturn();
}
