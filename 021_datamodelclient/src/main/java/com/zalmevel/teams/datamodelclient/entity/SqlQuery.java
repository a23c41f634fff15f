package com.zalmevel.teams.datamodelclient.entity;

import java.io.Serializable;

/**
 * Carried by the data-model RPC contracts; no member of it is read in this program.
 */
public class SqlQuery implements Serializable {
}
