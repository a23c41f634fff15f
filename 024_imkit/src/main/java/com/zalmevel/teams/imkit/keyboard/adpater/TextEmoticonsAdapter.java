/*
 * Lays out a page of text emoticons as single-line text cells instead of images. It reuses the
 * base adapter's cell count, items, delete-key position and height rule.
 */
package com.zalmevel.teams.imkit.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonEntity;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonPageEntity;
import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonClickListener;

/**
 * The cells of a page of text emoticons (kaomoji): each shows its text; a tap inserts it.
 */
public class TextEmoticonsAdapter extends EmoticonsAdapter<EmoticonEntity> {

    public TextEmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, pageEntity, onEmoticonClickListener);
        // Text cells are wide and flat: at most 0.6 times as tall as they are wide.
        mItemHeightMaxRatio = 0.6;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a TextView is reused; any other view is replaced by a new TextView.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.et_bg_emoticon);
        }
        // A fresh holder only carries the view to updateItemHeight; nothing is stored in the
        // view's tag.
        ViewHolder holder = new ViewHolder();
        holder.rootView = textView;
        updateItemHeight(holder, parent);
        final EmoticonEntity entity = (EmoticonEntity) getItem(position);
        final boolean isDelBtn = isDelBtn(position);
        // Null items, meaning the delete key and padding cells, show empty text.
        textView.setText(entity == null ? "" : entity.getContent());
        // The click reports the item, which is null for those cells, along with whether the cell
        // is the delete key.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(entity, 1, isDelBtn);
                }
            }
        });
        return textView;
    }
}
