/*
 * Adds an embedded group's columns to the translation fields inherited from MsgTemplateEntity.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Embedded;

public class SysGroupEntityWithI18N extends MsgTemplateEntity {
    @Embedded
    public SysGroupEntity groupEntity;
}
