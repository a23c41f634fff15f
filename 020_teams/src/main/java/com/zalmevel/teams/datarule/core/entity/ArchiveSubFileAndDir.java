package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * One part of an archive folder name: a form field (filedId) or fixed text (filedName), at a
 * folder level.
 */
@Getter
@Setter
public class ArchiveSubFileAndDir extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Long dataRuleId;

    /**
     * A primitive int, so a level never set reads as 0.
     */
    private int level;

    private String filedId;

    private String filedName;
}
