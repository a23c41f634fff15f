/*
 * Supplies the view for the pager page at position, built from that page's PageEntity.
 */
package com.zalmevel.teams.imkit.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.zalmevel.teams.imkit.keyboard.data.PageEntity;

public interface PageViewInstantiateListener<T extends PageEntity> {

  View instantiateItem(ViewGroup container, int position, T pageEntity);
}
