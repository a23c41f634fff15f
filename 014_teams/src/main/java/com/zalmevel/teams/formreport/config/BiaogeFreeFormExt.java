package com.zalmevel.teams.formreport.config;

import java.io.Serializable;

/**
 * The extension settings of a free-layout form.
 */
public class BiaogeFreeFormExt implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
