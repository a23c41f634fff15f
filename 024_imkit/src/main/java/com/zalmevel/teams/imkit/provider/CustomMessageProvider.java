package com.zalmevel.teams.imkit.provider;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UIMessage;

/**
 * A host's own message row (WeaverIM.customMessageProviderList): the messages it renders, their view type and
 * layout, and how a row is bound.
 */
public interface CustomMessageProvider {
    int getItemType();

    @LayoutRes
    int getLayout();

    /** True for the messages this provider renders. */
    boolean render(UIMessage message);

    /**
     * Binds one row, in getLayout(), for a message that render(message) accepted.
     */
    void render(Context context, BaseViewHolder helper, UIMessage message);
}
