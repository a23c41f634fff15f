/*
 * Holds one template configuration row: the template content with its language, environment and
 * config type, plus tenant, creator, timestamps and a delete marker. It is a mutable bean with no
 * logic, and each getter and setter only reads or writes its field. JSON output drops null and
 * empty values. Only langType and templateContent carry labelIds in their ElogTransform tags; the
 * other fields are marked ignore.
 */
package com.zalmevel.teams.domain.template;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;

import java.io.Serializable;
import java.util.Date;

/**
 * @description: 模板配置
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ElogTransform(tablename = "basic_template", name = "基础配置表", labelId = 0)
public class BasicTemplate implements Serializable {

    /**
     * id
     */
    @ElogTransform(name = "ID", ignore = true)
    @JsonSerialize(using= ToStringSerializer.class)
    private Long id;

    /**
     * 创建时间
     */
    @ElogTransform(name = "创建时间", ignore = true)
    private Date createTime;

    /**
     * 修改时间
     */
    @ElogTransform(name = "修改时间", ignore = true)
    private Date updateTime;

    /**
     * 创建人id
     */
    @ElogTransform(name = "创建人id", ignore = true)
    private Long creator;

    /**
     * 是否删除
     */
    @ElogTransform(name = "是否删除", ignore = true)
    private Integer deleteType;

    /**
     * 租户KEY
     */
    @ElogTransform(name = "租户KEY", ignore = true)
    private String tenantKey;

    /**
     * 语种
     */
    @ElogTransform(name = "语种", labelId = 61140)
    private String langType;

    /**
     * 环境类型
     */
    @ElogTransform(name = "环境类型", ignore = true)
    private String envType;

    /**
     * 模板内容
     */
    @ElogTransform(name = "模板内容", labelId = 164374)
    private String templateContent;

    /**
     * 配置类型
     */
    @ElogTransform(name = "配置类型", ignore = true)
    private String configType;

    /**
     * Java serialization compares this value on read, and a mismatch throws InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id reaches JSON as a string, so 1234567890123456789 is written as "1234567890123456789"
     * and JavaScript clients keep every digit beyond 2^53.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    /**
     * May be null; under NON_EMPTY a null deleteType is left out of the JSON rather than written
     * as null.
     */
    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getEnvType() {
        return envType;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
    }

    /**
     * An empty template content is omitted from JSON just like null, so JSON readers cannot tell
     * the two apart.
     */
    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }
}
