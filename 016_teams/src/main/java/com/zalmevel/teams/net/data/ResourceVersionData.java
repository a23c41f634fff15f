package com.zalmevel.teams.net.data;

/**
 * One entry of the resource summary (config/summary): a resource of type 1 (message templates) or 2 (system
 * groups) at version, where it is, and the oldest version it can be updated from in steps.
 */
public class ResourceVersionData {
    public int type;
    public int version;
    /**
     * A local copy older than minVer cannot be brought up to version in steps.
     */
    public int minVer;
    public String url;
}
