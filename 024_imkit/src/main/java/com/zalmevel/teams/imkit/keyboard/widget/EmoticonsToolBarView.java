/*
 * Horizontally scrolling row of tab icons, one per emoticon set, held in an inner horizontal
 * LinearLayout. addToolItemView builds a 40 dp square icon with 8 dp padding, loads the set's icon
 * Uri through ImageLoader, tags the view with its set, and forwards taps to the
 * OnToolBarItemClickListener. setToolBtnSelect later reads those tags to mark the tab whose set
 * uuid matches.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.data.PageSetEntity;
import com.zalmevel.teams.imkit.keyboard.utils.imageloader.ImageLoader;

import java.io.IOException;

/**
 * The tabs of the emoticon sets under the pager: a tap shows that set; the set shown is marked.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {
    private final LinearLayout mItems;
    private OnToolBarItemClickListener mItemClickListeners;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow wider than the view, so the scroll view can scroll
        // it.
        addView(mItems, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        ImageView item = new ImageView(getContext());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        // The tag carries the set so that setToolBtnSelect can match tabs by uuid; every child
        // added here has one.
        item.setTag(pageSetEntity);
        try {
            ImageLoader.getInstance(getContext()).displayImage(pageSetEntity.getIconUri(), item);
        } catch (IOException e) {
            // A missing or unloadable icon leaves the tab blank instead of failing the add.
            item.setImageDrawable(null);
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after the tabs were added
                // still applies.
                if (mItemClickListeners != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        mItems.addView(item, new LinearLayout.LayoutParams(size, size));
    }

    /** Marks the tab of the set with this uuid. */
    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < mItems.getChildCount(); i++) {
            View item = mItems.getChildAt(i);
            // A null uuid unmarks every tab.
            boolean selected = uuid != null && uuid.equals(((PageSetEntity) item.getTag()).getUuid());
            item.setSelected(selected);
            item.setBackgroundResource(selected ? R.color.et_pressed_color : android.R.color.transparent);
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        mItemClickListeners = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
