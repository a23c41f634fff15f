package com.zalmevel.teams.imkit.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A set of pages of the emoticon panel (one tab of its tool bar): its pages and its tab's icon.
 */
public class PageSetEntity<T extends PageEntity> {
    /**
     * A random id per instance, so two sets with the same pages and icon still differ. The tool
     * bar marks its tabs by this id.
     */
    protected final String uuid = UUID.randomUUID().toString();
    /**
     * Callers edit this list in place, and getPageCount follows it.
     */
    protected final List<T> mPageEntityList = new ArrayList<>();
    protected String mIconUri;

    public String getUuid() {
        return uuid;
    }

    public List<T> getPageEntityList() {
        return mPageEntityList;
    }

    public int getPageCount() {
        return mPageEntityList.size();
    }

    /** The tab's icon (an ImageLoader Uri). */
    public String getIconUri() {
        return mIconUri;
    }
}
