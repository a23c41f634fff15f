/*
 * Serializable holder for one dynamic-module configuration tied to a log resource: its creator and
 * tenant, the resource id and type, and how the module is shown (key, icon, colour, name, label,
 * status, origin). Every instance field has a plain getter and setter that store or return the
 * value as is, with no checks or copies, so nulls and any int values are accepted. Jackson writes
 * id and resourceId as strings, and toString renders every field on one line.
 */
package com.zalmevel.blog.dyna;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Date;

/**
* @Description
* 动态模块关联动态日志配置对应实体
*/
public class BlogDynaConfigItem implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3100259753113853254L;

    /**
     * Written to JSON as a string, so clients that read numbers as doubles keep all digits of
     * large ids.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private Date createTime;

    private Date updateTime;

    /**
     * 创建者,收件箱归属者
     */
    private SimpleEmployee creator;

    /**
     * Plain int, so it reads 0 until set.
     */
    private int deleteType;

    /**
     * 租户Key
     */
    private String tenantKey;
    /**
     * 资源id,事项id,日志id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long resourceId;

    /**
     * 资源对应的业务类型(实体类型)
     */
    private String resourceType;

    private String moduleKey;

    private String moduleIcon;
    /** "日志" 类型 默认 0 ；wf 审批为1*/
    private int moduleLogType;

    private String moduleColor;
    /**
     * 来源标志id
     */
    private Long moduleLabel;

    /**
     * 模块名称
     */
    private String moduleName;

    /** 状态：0有效 1 无效 */
    private int moduleStatus;

    private String moduleFrom;

    /**
     * resourceId carries the same string serializer as id, so JSON shows it quoted.
     */
    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(String moduleColor) {
        this.moduleColor = moduleColor;
    }

    /**
     * Returns 0 for an item where this was never set, which the field comment names the log type.
     */
    public int getModuleLogType() {
        return moduleLogType;
    }

    public void setModuleLogType(int moduleLogType) {
        this.moduleLogType = moduleLogType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Date object itself, so changing it through the caller changes this item's
     * create time.
     */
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

    public int getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    /**
     * Unlike id and resourceId, this Long has no string serializer, so JSON writes it as a number;
     * it may be null.
     */
    public Long getModuleLabel() {
        return moduleLabel;
    }

    public void setModuleLabel(Long moduleLabel) {
        this.moduleLabel = moduleLabel;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * A new item reads 0 here, which the field comment calls valid.
     */
    public int getModuleStatus() {
        return moduleStatus;
    }

    public void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public String getModuleFrom() {
        return moduleFrom;
    }

    public void setModuleFrom(String moduleFrom) {
        this.moduleFrom = moduleFrom;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, null fields print as null, and creator is rendered
        // by its own toString.
        return "BlogDynaConfigItem{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", creator=" + creator +
                ", deleteType=" + deleteType +
                ", tenantKey='" + tenantKey + '\'' +
                ", resourceId=" + resourceId +
                ", resourceType='" + resourceType + '\'' +
                ", moduleKey='" + moduleKey + '\'' +
                ", moduleIcon='" + moduleIcon + '\'' +
                ", moduleLogType=" + moduleLogType +
                ", moduleColor='" + moduleColor + '\'' +
                ", moduleLabel=" + moduleLabel +
                ", moduleName='" + moduleName + '\'' +
                ", moduleStatus=" + moduleStatus +
                ", moduleFrom='" + moduleFrom + '\'' +
                '}';
    }
}
