package com.zalmevel.teams.imkit.listener;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.zalmevel.teams.domain.UIMessage;

/**
 * The host's context menu of a message: it fills the menu and handles the chosen item.
 */
public interface MessageMenuListener {
    void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, UIMessage message);

    /**
     * True when the chosen item was handled.
     */
    boolean onContextItemSelected(MenuItem item, UIMessage message);
}
