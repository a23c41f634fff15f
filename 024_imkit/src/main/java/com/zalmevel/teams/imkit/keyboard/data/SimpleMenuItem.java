/*
 * Pairs a drawable resource id for a menu icon with the click listener to run when it is tapped.
 */
package com.zalmevel.teams.imkit.keyboard.data;

import android.support.annotation.DrawableRes;
import android.view.View;

public class SimpleMenuItem {
    @DrawableRes
    public int icon;
    public View.OnClickListener listener;

    public SimpleMenuItem(@DrawableRes int icon, View.OnClickListener listener) {
        this.icon = icon;
        this.listener = listener;
    }
}
