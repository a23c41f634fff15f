package com.zalmevel.dw.sync.entity.flink;

/**
 * Holds the source-table type that SyncModel and ExtractionInfo carry; no constant of it is named
 * in this program.
 */
public class TableConfig {

    /**
     * Has no constants, so a field of this type can only hold null.
     */
    public enum SourceTableType {
    }
}
