package com.zalmevel.teams.formreport.search;

import java.io.Serializable;

/**
 * A sort order of a data report query.
 */
public class Order implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
