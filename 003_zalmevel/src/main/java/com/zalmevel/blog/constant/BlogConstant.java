/*
 * String constants for the blog module: a queue name and module key used for full-text search, and
 * share-related values (a table name, permission id, comparison keyword, table alias, a
 * placeholder pair and permission codes).
 */
package com.zalmevel.blog.constant;

public class BlogConstant {
    public static final String BLOG_ESEARCH_MSG_QUEUE_NAME = "blog_base_fullsearch";
    public static final String BLOG_ESEARCH_MODULE_KEY = "blog";

    public static final String BLOG_SHARE_MAIN_DATA_TABLE = "blog_info";
    public static final String BLOG_SHARE_PERMISSION_ID = "bi_share";
    public static final String BLOG_SHARE_PERMISSION_TYPE_IN_COMPARE = "in";
    public static final String BLOG_SHARE_MAIN_TABLE_ALIAS = "W";
    public static final String BLOG_SHARE_WHERE_OR_REPLACE = "$replaceStart$,$replaceEnd$";

    /**
     * 日志权限：只有查看权限
     */
    public static final String BLOG_SHARE_ONLY_SHARE_PERMISSION = "1";

    /**
     * 日志权限：创建人+查看权限
     */
    public static final String BLOG_SHARE_ONLY_CREATOR_PERMISSION = "31";

    /**
     * Joined with a comma, so the value is "1,31".
     */
    public static final String BLOG_SHARE_CREATOR_AND_SHARE_PERMISSIONS = BLOG_SHARE_ONLY_SHARE_PERMISSION + "," + BLOG_SHARE_ONLY_CREATOR_PERMISSION;

    /**
     * Built from the same two codes in the same order, so it equals "1,31" as well.
     */
    public static final String BLOG_SHARE_ALL_HASRIGHT_PERMISSIONS = BLOG_SHARE_ONLY_SHARE_PERMISSION + "," + BLOG_SHARE_ONLY_CREATOR_PERMISSION;
}
