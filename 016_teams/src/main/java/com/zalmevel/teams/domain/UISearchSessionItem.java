package com.zalmevel.teams.domain;

/**
 * One hit of a session search: whom it leads to and what to show (type is the search category, see
 * SearchSessionResultType).
 */
public class UISearchSessionItem {
    public int type;
    /**
     * The chat that tapping this hit opens.
     */
    public ChatTarget chatTarget;
    public String name;
    public String icon;
    public String mobile;
    public String corpName;
    public String ext;
}
