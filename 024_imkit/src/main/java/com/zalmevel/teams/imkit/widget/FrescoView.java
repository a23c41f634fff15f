package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The kit's image view: Fresco's drawee (Fresco must be initialised by the host), showing a picture from its Uri.
 */
public class FrescoView extends SimpleDraweeView implements Displayable {

    public FrescoView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation; the drawee's XML attributes in attrs set its placeholder and
     * scaling.
     */
    public FrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
