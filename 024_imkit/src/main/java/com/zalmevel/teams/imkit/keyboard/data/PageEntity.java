/*
 * Keeps one pager page's view and how it is built: instantiateItem passes the container, position
 * and entity to the listener set through setIPageViewInstantiateItem, or returns the view stored
 * by setRootView when there is no listener.
 */
package com.zalmevel.teams.imkit.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import com.zalmevel.teams.imkit.keyboard.interfaces.PageViewInstantiateListener;

/**
 * One page of a pager (PageSetAdapter): its view, built once by its PageViewInstantiateListener.
 */
public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {
    protected View mRootView;
    protected PageViewInstantiateListener<T> mPageViewInstantiateListener;

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void setIPageViewInstantiateItem(PageViewInstantiateListener<T> listener) {
        mPageViewInstantiateListener = listener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        // The listener takes precedence over the stored root view; with neither set, the result is
        // null.
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, pageEntity);
        }
        return getRootView();
    }
}
