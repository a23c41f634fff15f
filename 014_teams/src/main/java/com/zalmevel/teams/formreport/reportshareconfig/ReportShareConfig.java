package com.zalmevel.teams.formreport.reportshareconfig;

import java.io.Serializable;

/**
 * The share settings of a report form.
 */
public class ReportShareConfig implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
