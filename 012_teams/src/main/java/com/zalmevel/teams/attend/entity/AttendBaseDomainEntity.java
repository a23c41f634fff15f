package com.zalmevel.teams.attend.entity;

import com.zalmevel.teams.domain.entity.simple.BaseDomainEntity;

/**
 * The root of the attendance module records (clock-in cards, leave types, sign types): the
 * domain's BaseDomainEntity with its name, creator, create time, module and status.
 */
public class AttendBaseDomainEntity extends BaseDomainEntity {

    /**
     * Kept constant; changing it makes earlier serialised instances of this subclass fail to
     * deserialise.
     */
    private static final long serialVersionUID = 1L;
}
