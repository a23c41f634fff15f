/*
 * Lets a caller bind an EmoticonsAdapter cell from its item and delete-button flag.
 */
package com.zalmevel.teams.imkit.keyboard.interfaces;

import android.view.ViewGroup;

import com.zalmevel.teams.imkit.keyboard.adpater.EmoticonsAdapter;

public interface EmoticonDisplayListener<T> {
  void onBindView(int pos, ViewGroup parent, EmoticonsAdapter.ViewHolder holder,T t, boolean isDelBtn);
}
