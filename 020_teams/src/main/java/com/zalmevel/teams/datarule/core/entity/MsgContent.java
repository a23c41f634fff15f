package com.zalmevel.teams.datarule.core.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * One part of a reminder: type "text" (value is the text) or "field" (value is a form field id or
 * a fixed field key).
 */
@Data
public class MsgContent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Either "text" or "field"; it decides how value is read.
     */
    private String type;

    private String value;
}
