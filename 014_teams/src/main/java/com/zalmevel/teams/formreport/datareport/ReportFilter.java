package com.zalmevel.teams.formreport.datareport;

import java.io.Serializable;

/**
 * A filter over data reports.
 */
public class ReportFilter implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
