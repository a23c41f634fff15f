/*
 * Lays the pages of every emoticon set end to end in one pager. Positions are global: each lookup
 * walks the sets in order and subtracts each set's page count until the position falls inside one.
 * With sets of 3 and 2 pages, position 4 is page 1 of the second set.
 */
package com.zalmevel.teams.imkit.keyboard.adpater;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevel.teams.imkit.keyboard.data.PageEntity;
import com.zalmevel.teams.imkit.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of all the emoticon sets, one after the other, for the emoticon pager.
 */
public class PageSetAdapter extends PagerAdapter {
    private final List<PageSetEntity> mPageSetEntityList = new ArrayList<>();

    public void add(PageSetEntity pageSetEntity) {
        // Null sets are ignored.
        if (pageSetEntity != null) {
            mPageSetEntityList.add(pageSetEntity);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    /** The pager position of the set's first page. */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int count = 0;
        for (PageSetEntity set : mPageSetEntityList) {
            // Sets are matched by identity; an unknown set gives 0, the same as the first set.
            if (set == pageSetEntity) {
                return count;
            }
            count += set.getPageCount();
        }
        return 0;
    }

    /** The set the pager position is in, null past the last page. */
    public PageSetEntity getPageSetEntity(int position) {
        for (PageSetEntity set : mPageSetEntityList) {
            if (position < set.getPageCount()) {
                return set;
            }
            position -= set.getPageCount();
        }
        return null;
    }

    public PageEntity getPageEntity(int position) {
        for (PageSetEntity set : mPageSetEntityList) {
            if (position < set.getPageCount()) {
                return (PageEntity) set.getPageEntityList().get(position);
            }
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : mPageSetEntityList) {
            count += set.getPageCount();
        }
        return count;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageEntity page = getPageEntity(position);
        // The page builds its view, and a view still attached to another parent is detached first,
        // because a view can have only one parent.
        View view = page.instantiateItem(container, position, page);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // The view itself is the key object, which isViewFromObject and destroyItem rely on.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
