package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.ThemeUtils;

/**
 * A message bubble declared in a layout (RightMessageView): its layout's text, entity, file and location areas,
 * and the theme's bubble colour.
 */
public abstract class AbstractMessageView extends LinearLayout {
    protected View tvLayout;
    protected View entityContent;
    protected View fileContent;
    protected View locationContent;
    protected int chatBubbleColor;

    public AbstractMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this view first, so the lookups below find the layout's children.
        inflate(context, getInflateLayout(), this);
        // The theme's colour is read once, when the view is made.
        chatBubbleColor = ThemeUtils.getChatBubbleColor(context);
        // A layout without one of these ids leaves that field null.
        tvLayout = findViewById(R.id.et_tv_layout);
        entityContent = findViewById(R.id.et_entity_content);
        fileContent = findViewById(R.id.et_file_content);
        locationContent = findViewById(R.id.et_location_content);
    }

    /** Called from the constructor, so it must not read the subclass's fields. */
    @LayoutRes
    protected abstract int getInflateLayout();
}
