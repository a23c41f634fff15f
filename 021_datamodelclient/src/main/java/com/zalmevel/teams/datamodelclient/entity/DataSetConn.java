package com.zalmevel.teams.datamodelclient.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * A dataset's database connection: a full URL, or the parts DataBaseUtils builds one from.
 */
@Data
public class DataSetConn implements Serializable {

    private String dbType;

    /**
     * When set, dbUrl is used as it is and the separate parts are ignored (see the test).
     */
    private String dbUrl;

    private String dbHost;

    private String dbPort;

    private String dbName;

    private String dbEncode;

    private String dbUsername;
}
