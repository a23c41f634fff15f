package com.zalmevel.common.form.stat.column;

import java.io.Serializable;

/**
 * A field column of a form statistic.
 */
public class FieldColumn implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
