package com.zalmevel.teams.datarule.core.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * What a third-party rule sends to the platform that runs it.
 */
@Data
public class ThirlRuleData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is a string, the ids included, so they travel as text.
     */
    private String tenantKey;

    private String employeeId;

    private String sourceId;

    private String sourceModule;

    private String appId;
}
