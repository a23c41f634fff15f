/*
 * User record with tenant, name, ids, language and admin and pay flags; unset primitive fields
 * read as false or 0.
 */
package com.zalmevel.teams.datamodelclient.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class Employee implements Serializable {

    private String tenantKey;

    private String userName;

    private Long id;

    private boolean admin;

    private String clientId;

    private int language;

    private String eteamsId;

    private boolean pay;

}
