/*
 * Plain int constants for the kind of reminder: none, @ mention, or reply.
 */
package com.zalmevel.teams.constant;

public interface RemindType {
    // 无提醒
    int NO_REMIND = 0;
    // @提醒
    int AT_REMIND = 1;
    // 回复提醒
    int REPLY_REMIND = 2;
}
