/*
 * ViewPager over a PageSetAdapter, which lays all sets out as one page sequence. Each selected
 * page goes through checkPageChange. That method asks the adapter for the page's set and its index
 * within the set, and compares them with the stored position. On entering a different set it calls
 * playTo and emoticonSetChanged; within the same set it calls playBy. setAdapter resets the stored
 * position and reports page 0, and setOnIndicatorListener replays the current state to a newly
 * attached listener.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zalmevel.teams.imkit.keyboard.adpater.PageSetAdapter;
import com.zalmevel.teams.imkit.keyboard.data.PageSetEntity;

/**
 * The emoticon pager: the pages of all sets; it tells its listener when the page moves within a set (playBy) or
 * to another set (playTo, emoticonSetChanged).
 */
public class EmoticonsFuncView extends ViewPager {
    protected PageSetAdapter mPageSetAdapter;
    /**
     * -1 means no page has been reported yet; the previous set is then null, so the first report
     * always counts as a set change.
     */
    protected int mCurrentPagePosition = -1;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        mPageSetAdapter = adapter;
        // The reset comes before page 0 is reported, so that report counts as entering a set.
        mCurrentPagePosition = -1;
        if (adapter.getCount() > 0) {
            checkPageChange(0);
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter != null) {
            setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
        if (listener != null && mPageSetAdapter != null && mCurrentPagePosition >= 0) {
            PageSetEntity set = mPageSetAdapter.getPageSetEntity(mCurrentPagePosition);
            listener.playTo(mCurrentPagePosition - mPageSetAdapter.getPageSetStartPosition(set), set);
            listener.emoticonSetChanged(set);
        }
    }

    public void checkPageChange(int position) {
        if (mPageSetAdapter == null) {
            return;
        }
        PageSetEntity set = mPageSetAdapter.getPageSetEntity(position);
        if (set == null) {
            return;
        }
        // Index within the set: with sets of 3 and 2 pages, the second set starts at 3, so flat
        // position 4 gives 1.
        int inSet = position - mPageSetAdapter.getPageSetStartPosition(set);
        PageSetEntity old = mCurrentPagePosition < 0 ? null : mPageSetAdapter.getPageSetEntity(mCurrentPagePosition);
        int oldInSet = old == null ? -1 : mCurrentPagePosition - mPageSetAdapter.getPageSetStartPosition(old);
        // The position is stored even without a listener, so a listener attached later gets the
        // current state.
        mCurrentPagePosition = position;
        if (mOnEmoticonsPageViewListener == null) {
            return;
        }
        if (old != set) {
            mOnEmoticonsPageViewListener.playTo(inSet, set);
            mOnEmoticonsPageViewListener.emoticonSetChanged(set);
        } else {
            mOnEmoticonsPageViewListener.playBy(oldInSet, inSet, set);
        }
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
