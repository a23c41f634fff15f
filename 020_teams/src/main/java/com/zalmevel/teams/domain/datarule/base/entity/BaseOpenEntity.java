package com.zalmevel.teams.domain.datarule.base.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Root of the data-rule entities: the id and the tenant key that every entity carries.
 */
@Getter
@Setter
public class BaseOpenEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Long id;

    protected String tenantKey;

    /**
     * Declared explicitly because the id constructor below removes the implicit no-arg one.
     */
    public BaseOpenEntity() {
    }

    public BaseOpenEntity(Long id) {
        this.id = id;
    }
}
