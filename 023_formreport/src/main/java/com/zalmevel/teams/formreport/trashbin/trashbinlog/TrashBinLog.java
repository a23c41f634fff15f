/*
 * Mutable bean describing one recycle-bin event: the entity row it concerns, that row's name and
 * module, who created the row and who acted, and whether the entry was created, deleted or
 * recovered. The full constructor fills every field except updateTime, which only its setter
 * assigns. All other members are plain getters and setters with no checks.
 */
package com.zalmevel.teams.formreport.trashbin.trashbinlog;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class TrashBinLog extends BaseEntity {
    /**
     * Fixed serial version id; changing it makes previously serialized instances unreadable by
     * this class.
     */
    private static final long serialVersionUID = 8084116870684715503L;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private EntityType module;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 表单创建者
     */
    private SimpleEmployee creator;

    /**
     * 操作人
     */
    private SimpleEmployee operator;

    /**
     * 回收站操作类型
     */
    private TrashOperType operType;

    /**
     * 这条日志所对应的那行数据的主键 id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long entityId;

    /**
     * Leaves every field declared here null until the setters are called.
     */
    public TrashBinLog() {
    }

    /**
     * Stores each argument as given without null checks; updateTime stays null until setUpdateTime
     * runs.
     */
    public TrashBinLog(String name, EntityType module, Date createTime, SimpleEmployee creator, SimpleEmployee operator,
                       TrashOperType operType, Long entityId) {
        this.name = name;
        this.module = module;
        this.createTime = createTime;
        this.creator = creator;
        this.operator = operator;
        this.operType = operType;
        this.entityId = entityId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public TrashOperType getOperType() {
        return operType;
    }

    public void setOperType(TrashOperType operType) {
        this.operType = operType;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    /**
     * Because the field carries ToStringSerializer, Jackson writes this id as a JSON string, e.g.
     * 123 becomes "123"; a null id is still written as null.
     */
    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }
}
