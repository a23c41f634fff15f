package com.zalmevel.teams.formreport.datareport;

import java.io.Serializable;

/**
 * A data report: one filled-in copy of a report form.
 */
public class FormDataReport implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
