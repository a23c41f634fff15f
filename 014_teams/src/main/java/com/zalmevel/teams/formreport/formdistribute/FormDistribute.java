package com.zalmevel.teams.formreport.formdistribute;

import java.io.Serializable;

/**
 * The distribution of a report form to its fillers.
 */
public class FormDistribute implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
