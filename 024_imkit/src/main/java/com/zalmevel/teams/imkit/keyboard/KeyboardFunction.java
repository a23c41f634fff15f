/*
 * Holds a keyboard button's ImageView together with two drawable ids, named normal and press; the
 * constructor only stores the three values.
 */
package com.zalmevel.teams.imkit.keyboard;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public class KeyboardFunction {

    public ImageView btn;

    @DrawableRes
    public int normal;

    @DrawableRes
    public int press;

    public KeyboardFunction(ImageView btn, int normal, int press) {
        this.btn = btn;
        this.normal = normal;
        this.press = press;
    }
}
