package com.zalmevel.teams.formreport.advSearch;

import java.io.Serializable;

/**
 * The parameters of an advanced search over form reports.
 */
public class AdvSearchParam implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
