/*
 * Describes one cell of the more-functions menu and is built only through the static factories.
 * MoreMenusGridView uses groupId to pick a group's members and order to sort them, and when an
 * item has no listener it opens the group whose members carry this item's itemId.
 */
package com.zalmevel.teams.imkit.keyboard.data;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.zalmevel.teams.imkit.keyboard.interfaces.OnMoreMenuClickListener;

public class MoreMenuItem implements Comparable<MoreMenuItem> {
  public int itemId;

  public int groupId;

  public int order;

  public Uri icon;

  public String name;

  public OnMoreMenuClickListener listener;

  private MoreMenuItem() {}

  /**
   * Builds the back cell that MoreMenusGridView puts first in a sub-group: it has a fixed label,
   * no icon, and ids and order left at 0.
   */
  public static MoreMenuItem getReturnItem(OnMoreMenuClickListener listener) {
    MoreMenuItem item = new MoreMenuItem();
    item.name = "返回上一层";
    item.icon = null;
    item.listener = listener;
    return item;
  }

  public static MoreMenuItem getGroupItem(int itemId, int groupId, int order, String name,
      Uri icon) {
    MoreMenuItem item = new MoreMenuItem();
    item.itemId = itemId;
    item.groupId = groupId;
    item.order = order;
    item.name = name;
    item.icon = icon;
    return item;
  }

  public static MoreMenuItem getMenuItem(int itemId, int groupId, int order, String name, Uri icon,
      OnMoreMenuClickListener listener) {
    MoreMenuItem item = new MoreMenuItem();
    item.itemId = itemId;
    item.groupId = groupId;
    item.order = order;
    item.name = name;
    item.icon = icon;
    item.listener = listener;
    return item;
  }

  public static MoreMenuItem getMenuItem(int itemId, int groupId, int order, String name,
      @DrawableRes int resId, OnMoreMenuClickListener listener) {
    MoreMenuItem item = new MoreMenuItem();
    item.itemId = itemId;
    item.groupId = groupId;
    item.order = order;
    item.name = name;
    // Uri.Builder makes the path absolute because a scheme is set, so id 42 gives res:/42, which
    // ChatMenuItemAdapter strips back to 42.
    item.icon = new Uri.Builder().scheme("res")
        .path(String.valueOf(resId))
        .build();
    item.listener = listener;
    return item;
  }

  @Override
  public int compareTo(@NonNull MoreMenuItem o) {
    // Sorts ascending by order: 3 against 5 gives -2, so Collections.sort puts the order-3 item
    // first.
    return order - o.order;
  }
}
