package com.zalmevel.teams.formreport.remote.bean;

import java.io.Serializable;

/**
 * A column of a report form, as the remote service hands it on.
 */
public class ReportFormColumn implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
