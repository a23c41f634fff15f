package com.zalmevel.teams.datarule.core.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The address configured for a third-party rule.
 */
@Data
public class ThirdUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
}
