package com.zalmevel.teams.formreport.datareport;

import java.io.Serializable;

/**
 * The parameters of a data report query.
 */
public class FormReportDtoParam implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
