package com.zalmevel.teams.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The hits of a session search in one category, and whether the category has further pages.
 */
public class SearchSessionGroup {
    public int type;
    public String name;
    public boolean hasMore;
    /**
     * Starts as an empty list, so hits can be added without a null check.
     */
    public List<UISearchSessionItem> itemList = new ArrayList<>();
}
