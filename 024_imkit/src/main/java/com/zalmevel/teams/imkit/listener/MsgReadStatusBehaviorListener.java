package com.zalmevel.teams.imkit.listener;

import com.zalmevel.teams.imlib.module.ReadStatus;

/**
 * What the host does when a member of the read status list (MsgReadStatusFragment) is tapped.
 */
public interface MsgReadStatusBehaviorListener {
    void onReadStatusClick(ReadStatus readStatus);
}
