package com.zalmevel.teams.attend.entity;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;

/**
 * The root of the attendance records: the id and the tenant of the domain's BaseEntity.
 */
public class AttendBaseEntity extends BaseEntity {

    /**
     * A fixed value instead of the computed default, which changes with members.
     */
    private static final long serialVersionUID = 1L;
}
