/*
 * Extends CrmExtendPorperty with a type that is itself a CrmExtendPorperty, so a property can
 * carry a nested type descriptor.
 */
package com.zalmevel.teams.crm.common.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

/**
 * 定制表单字段属性
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CrmExtendFormPorperty extends CrmExtendPorperty {

    private static final long serialVersionUID = 5214840843230468025L;

    private CrmExtendPorperty type;

    public CrmExtendFormPorperty() {
    }

    public CrmExtendFormPorperty(Long id, String name, CrmExtendPorperty type) {
        super(id, name);
        this.type = type;
    }

    /**
     * Returns the inherited id unchanged; the override only attaches ToStringSerializer so the id
     * is written as a JSON string.
     */
    @Override
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getId() {
        return super.getId();
    }

    public CrmExtendPorperty getType() {
        return type;
    }

    public void setType(CrmExtendPorperty type) {
        this.type = type;
    }

}
