/*
 * Extends SimpleRemindEntry with an entity id, eid, create and update timestamps, a creator and a
 * delete type. It can also reduce itself to a bare SimpleRemindEntry for callers that only take
 * the base type. The timestamp, creator and delete-type fields are public as well as having
 * accessors, so they can be read or changed without going through the setters.
 */
package com.zalmevel.teams.domain.remind;

import com.zalmevel.basic.common.eteams.basicentity.remindtype.SimpleRemindEntry;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

import org.springframework.beans.BeanUtils;

public class RemindEntry extends SimpleRemindEntry {
    private static final long serialVersionUID = -8329888678598172127L;

    private Long entityId;
    private Long eid;
    public Date createTime;
    public Date updateTime;

    public SimpleEmployee creator;

    public Integer deleteType;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getEid() {
        return eid;
    }

    public void setEid(Long eid) {
        this.eid = eid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    /**
     * Builds a new SimpleRemindEntry and fills it with Spring BeanUtils.copyProperties, which
     * copies only the properties that the target type can accept and copies references rather than
     * cloning them. The tenant key is then assigned from the inherited field.
     */
    public SimpleRemindEntry simple(){
        SimpleRemindEntry simple = new SimpleRemindEntry();
        BeanUtils.copyProperties(this,simple);
        simple.setTenantKey(this.tenantKey);
        return simple;
    }
}
