package com.zalmevel.dw.sync.entity.dbconn;

import java.io.Serializable;

/**
 * Source or target connection of a SyncModel; no member of it is read in this program.
 */
public class DatabaseConn implements Serializable {
}
