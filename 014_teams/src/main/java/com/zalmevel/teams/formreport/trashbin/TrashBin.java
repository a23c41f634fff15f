package com.zalmevel.teams.formreport.trashbin;

import java.io.Serializable;

/**
 * A deleted report form or data report kept in the trash bin.
 */
public class TrashBin implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
