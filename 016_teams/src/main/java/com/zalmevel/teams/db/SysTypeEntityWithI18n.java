/*
 * Pairs an embedded sys_type row with inherited MsgTemplateEntity translation fields, filled from
 * i18n_template columns.
 */
package com.zalmevel.teams.db;

import android.arch.persistence.room.Embedded;

public class SysTypeEntityWithI18n extends MsgTemplateEntity {
    @Embedded
    public SysTypeEntity entity;
}
