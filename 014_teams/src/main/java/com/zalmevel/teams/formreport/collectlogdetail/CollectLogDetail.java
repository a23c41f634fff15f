package com.zalmevel.teams.formreport.collectlogdetail;

import java.io.Serializable;

/**
 * A detail of a form collection log.
 */
public class CollectLogDetail implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
