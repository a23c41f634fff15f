/*
 * MoreMenusGridView calls this for a tapped item that has a listener, passing its index within the
 * page.
 */
package com.zalmevel.teams.imkit.keyboard.interfaces;

import android.view.View;

import com.zalmevel.teams.imkit.keyboard.adpater.ChatMenuItemAdapter;

public interface OnMoreMenuClickListener {
  void onMoreMenuClick(ChatMenuItemAdapter adapter, View view, int position);
}
