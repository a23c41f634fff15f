package com.zalmevel.teams.api.log;

import lombok.Getter;
import lombok.Setter;

/**
 * One logged field of an object, as TenantLogDetailUtil reads it: the field, its labels from
 * {@link TenantLogTransform}, its value and the value's display text (realValue).
 */
@Getter
@Setter
public class PropertyModelInfo {

    private String propertyName;

    private String propertyComment;

    private Class<?> returnType;

    private String tableName;

    private String name;

    private Integer tableNameI18nId;

    private Integer fieldI18nId;

    /**
     * The raw value, kept beside realValue so that both the stored value and its display text are
     * available.
     */
    private Object value;

    private Object realValue;
}
