package com.zalmevel.teams.formreport.flow;

import java.io.Serializable;

/**
 * The approval flow of a report form.
 */
public class ReportFlow implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
