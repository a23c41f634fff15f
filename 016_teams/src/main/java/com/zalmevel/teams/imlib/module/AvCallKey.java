package com.zalmevel.teams.imlib.module;

/**
 * description: 音视频通话 key 数据
 */

public class AvCallKey {

    /**
     * Plain public fields with no checks; both may be null.
     */
    public String key;
    public String mid;
}
