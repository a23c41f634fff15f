package com.zalmevel.common.elog.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * One changed value of an operation-log entry as the elog keeps it: the table and data it belongs
 * to, the old and new values (shown and real), whether it is a detail row, and the label ids and
 * description of the field and table.
 */
@Data
public class TableChangeBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dataid;
    private String belongDataid;
    private String tableName;
    private String tableNameDesc;
    private String tableNameLabelId;
    private String fieldNameLabelId;
    /**
     * The old and new values are the shown pair, and the Real fields hold the stored pair.
     */
    private T oldValue;
    private T newValue;
    private T oldRealValue;
    private T newRealValue;
    /**
     * This is a plain int, so it is never null: 0 means a main row and 1 means a detail row.
     */
    private int isDetail;
}
