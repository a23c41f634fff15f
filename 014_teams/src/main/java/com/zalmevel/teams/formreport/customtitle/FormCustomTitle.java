package com.zalmevel.teams.formreport.customtitle;

import java.io.Serializable;

/**
 * A form's custom title for its reports.
 */
public class FormCustomTitle implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
