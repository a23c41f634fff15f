package com.zalmevel.teams.base.module;

import java.io.Serializable;
import java.util.Date;

/**
 * The base of the basic module's records: id, tenant, creator and the audit fields.
 */
public class BasicEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Long id;

    protected String tenantKey;

    protected Date createTime;

    protected Date updateTime;

    protected Long creator;

    /**
     * This is a boxed Integer, so a record built without it carries null, which is not 0.
     */
    protected Integer deleteType;
}
