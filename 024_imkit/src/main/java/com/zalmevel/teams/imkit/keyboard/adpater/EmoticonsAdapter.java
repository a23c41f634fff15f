/*
 * Adapts one EmoticonPageEntity to a grid. The emoticons fill the first cells, and the delete key
 * sits at mDelBtnPosition, which the constructor works out once from the page's DelBtnStatus.
 * getCount makes room for that key, and getItem gives null for each cell without an emoticon.
 * getView builds or reuses a cell, sizes it from the parent grid in updateItemHeight, and then
 * binds it in bindView, which hands the whole cell to the display listener when one is set.
 */
package com.zalmevel.teams.imkit.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonPageEntity;
import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonClickListener;
import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonDisplayListener;
import com.zalmevel.teams.imkit.keyboard.utils.imageloader.ImageLoader;

import java.io.IOException;
import java.util.List;

/**
 * The cells of one emoticon page: its emoticons, then (when the page has one) the delete key, after the last
 * emoticon or in the page's last cell. A cell is bound by the display listener when one is set; a tap reports
 * the emoticon (or the delete key) to the click listener.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final EmoticonPageEntity mEmoticonPageEntity;
    protected final EmoticonClickListener mOnEmoticonClickListener;
    protected EmoticonDisplayListener mOnDisPlayListener;
    protected double mItemHeightMaxRatio = 2;
    /**
     * Stays -1 when the page has no delete key.
     */
    protected int mDelBtnPosition = -1;

    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener onEmoticonClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mEmoticonPageEntity = pageEntity;
        mOnEmoticonClickListener = onEmoticonClickListener;
        int size = pageEntity.getEmoticonList().size();
        // LAST puts the key in the grid's last cell, so 3 lines of 7 columns give position 20;
        // FOLLOW puts it just after the emoticons, so 5 emoticons give position 5.
        if (pageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST) {
            mDelBtnPosition = pageEntity.getLine() * pageEntity.getRow() - 1;
        } else if (pageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.FOLLOW) {
            mDelBtnPosition = size;
        }
    }

    /** A cell is at most this many times as high as wide. */
    public void setItemHeightMaxRatio(double ratio) {
        mItemHeightMaxRatio = ratio;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener listener) {
        mOnDisPlayListener = listener;
    }

    @SuppressWarnings("unchecked")
    protected List<T> emoticons() {
        return (List<T>) mEmoticonPageEntity.getEmoticonList();
    }

    @Override
    public int getCount() {
        // With a key, the count reaches at least the key's cell: LAST on a 3 x 7 page holding 5
        // emoticons gives 21 cells, with cells 5 to 19 empty.
        return mDelBtnPosition >= 0 ? Math.max(mDelBtnPosition + 1, emoticons().size()) : emoticons().size();
    }

    @Override
    public Object getItem(int position) {
        // Null for the delete key and for empty cells.
        return position < emoticons().size() ? emoticons().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected boolean isDelBtn(int position) {
        return position == mDelBtnPosition;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LinearLayout root = new LinearLayout(mContext);
            root.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mContext);
            // Four density-independent pixels of padding, converted to pixels for the screen's
            // density.
            int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
            root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder.rootView = root;
            viewHolder.ly_root = root;
            viewHolder.iv_emoticon = imageView;
            convertView = root;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, reused cells included, so each cell follows the parent's current
        // size.
        updateItemHeight(viewHolder, parent);
        bindView(position, parent, viewHolder);
        return convertView;
    }

    protected void updateItemHeight(ViewHolder viewHolder, ViewGroup parent) {
        // A zero line or column count is treated as 1, which avoids dividing by zero.
        int lines = Math.max(1, mEmoticonPageEntity.getLine());
        int columns = Math.max(1, mEmoticonPageEntity.getRow());
        // Each cell gets an equal share of the parent's height, capped at its width times
        // mItemHeightMaxRatio. For a parent 1080 wide and 600 high with 3 lines of 7 columns, the
        // height is 200 and the cap is 154 x 2 = 308, so 200 is used. The width is divided as an
        // int before the ratio applies.
        int height = parent.getHeight() / lines;
        int maxHeight = (int) (parent.getWidth() / columns * mItemHeightMaxRatio);
        // Before the parent is laid out its height is 0, and the cell keeps its current size.
        if (height > 0) {
            viewHolder.rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    maxHeight > 0 ? Math.min(height, maxHeight) : height));
        }
    }

    @SuppressWarnings("unchecked")
    protected void bindView(final int position, ViewGroup parent, ViewHolder viewHolder) {
        final boolean isDelBtn = isDelBtn(position);
        final Object entity = getItem(position);
        // The listener then binds the whole cell, click handling included, because no click
        // listener is set here.
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, entity, isDelBtn);
            return;
        }
        // The delete key gets the fixed delete icon, whatever item the cell holds.
        if (isDelBtn) {
            viewHolder.iv_emoticon.setImageResource(R.drawable.et_icon_emoji_delete);
        } else if (entity instanceof com.zalmevel.teams.imkit.keyboard.data.EmoticonEntity) {
            // A failed load leaves the cell blank instead of showing what a reused cell held
            // before.
            try {
                ImageLoader.getInstance(mContext).displayImage(
                        ((com.zalmevel.teams.imkit.keyboard.data.EmoticonEntity) entity).getIconUri(), viewHolder.iv_emoticon);
            } catch (IOException e) {
                viewHolder.iv_emoticon.setImageDrawable(null);
            }
        } else {
            // Empty cells and items of any other type show nothing, which clears what a reused
            // cell showed.
            viewHolder.iv_emoticon.setImageDrawable(null);
        }
        // Empty cells are clickable too and report a null item with isDelBtn false; every cell
        // passes the same 1.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(entity, 1, isDelBtn);
                }
            }
        });
    }

    /**
     * Built in code in getView; rootView and ly_root point to the same LinearLayout.
     */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }
}
