/*
 * Carries only the two file ids p3 and p5 on top of BaseOpenEntity, with none of the link building
 * SimpleAvatar does; the constructors pass id or tenantKey straight to the base class.
 */
package com.zalmevel.teams.domain.user;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseOpenEntity;

/**
 * 提供第三方调用基本信息
 */
public class SimpleOpenAvatar extends BaseOpenEntity {

    private static final long serialVersionUID = 5809847679278471280L;

    private Long p3;
    private Long p5;

    public SimpleOpenAvatar() {
    }

    public SimpleOpenAvatar(Long id) {
        super(id);
    }

    public SimpleOpenAvatar(String tenantKey) {
        super(tenantKey);
    }

    /**
     * Serialized as a JSON string so large ids survive JavaScript number precision; p5 is handled
     * the same way.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getP3() {
        return p3;
    }

    public void setP3(Long p3) {
        this.p3 = p3;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getP5() {
        return p5;
    }

    public void setP5(Long p5) {
        this.p5 = p5;
    }

}
