/*
 * Two no-argument callbacks through which a holder reports cancel or confirm.
 */
package com.zalmevel.teams.imkit.widget.camera.listener;

public interface TypeListener {
    void cancel();           //取消

    void confirm();          //确认
}
