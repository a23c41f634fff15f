package com.zalmevel.dw.sync.entity.enums;

/**
 * The sync type of a SyncModel; no constant of it is named in this program.
 */
public enum SyncTypeEnum {
}
