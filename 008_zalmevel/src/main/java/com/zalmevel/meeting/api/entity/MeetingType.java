/*
 * Describes a meeting type as a mutable, serializable bean without logic: timestamps, creator,
 * tenant, delete flag, display order, scoping id, multilingual label id and attachment upload
 * folders. Long ids go to JSON as strings. Both timestamps use one fixed date-time pattern for
 * JSON and for Spring request binding, and docFolderId starts at -1 rather than null.
 */
package com.zalmevel.meeting.api.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.teams.client.doc.domain.Folder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * (MeetingType)实体类
 */
@ApiModel(value = "")
public class MeetingType implements Serializable {

    /**
     * Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 814003247296634881L;
    /**
     *ID
     */
    @ApiModelProperty(value = "ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long id;
    /**
     * 创建时间
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "创建时间")
    @ElogTransform(name = "创建时间", labelId = 115081)
    private Date createTime;
    /**
     * 修改时间
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "修改时间")
    @ElogTransform(name = "修改时间", labelId = 56871)
    private Date updateTime;
    /**
     * 创建人id
     */
    @ApiModelProperty(value = "创建人id")
	@JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "创建人id", labelId = 178787)
    private Long creator;
    /**
     * 是否删除
     */
    @ApiModelProperty(value = "是否删除")
    @ElogTransform(name = "是否删除", labelId = 178788)
    private Integer deleteType;
    /**
     * 租户KEY
     */
    @ApiModelProperty(value = "租户KEY")
    @ElogTransform(name = "租户KEY", labelId = 178789)
    private String tenantKey;
    /**
     * 会议类型名称
     */
    @ApiModelProperty(value = "会议类型名称")
    @ElogTransform(name = "会议类型名称", labelId = 178790)
    private String name;
    /**
     * 会议类型上传目录
     */
    @ApiModelProperty(value = "会议类型上传目录")
    @JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "会议类型上传目录", labelId = 178791)
    private Long catalogPath;
    /**
     * 排序
     */
    @ApiModelProperty(value = "排序")
    @ElogTransform(name = "排序", labelId = 1171)
    private Double dsporder;
    /**
     * 分权id
     */
    @ApiModelProperty(value = "分权id")
    @JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "分权id", labelId = 178792)
    private Long orgId;
    /**
     * 会议类型名称对应的多语言标签id
     */
    @ApiModelProperty(value = "会议类型名称多语言标签id")
    @JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "会议类型名称多语言标签id", labelId = 178793)
    private Long nameLabelId;

    /**
     * Holds Folder objects from the document client alongside the plain docFolderId declared
     * further down; the two are separate fields, and setting either leaves the other unchanged.
     */
    @ApiModelProperty(value = "附件上传目录")
    @ElogTransform(name = "附件上传目录", labelId = 1405)
    private List<Folder> docFolder;

    public Long getNameLabelId() {
        return nameLabelId;
    }

    public void setNameLabelId(Long nameLabelId) {
        this.nameLabelId = nameLabelId;
    }

    /**
     * 附件上传目录ID
     */
    @ApiModelProperty(value = "附件上传目录id")
    @JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "附件上传目录id", labelId = 178794)
    private Long docFolderId = -1L;

    /**
     * id is written as a JSON string through ToStringSerializer, which keeps 64-bit values exact
     * for clients that parse numbers as doubles; unlike most fields, it has no ElogTransform
     * annotation.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Timestamps are written and parsed with the pattern yyyy-MM-dd HH:mm:ss, so milliseconds are
     * dropped on output; JsonFormat names no time zone, so Jackson uses the ObjectMapper's.
     */
    public Date getCreateTime() {
        return createTime;
    }
    /**
     * DateTimeFormat applies the same pattern when Spring binds this field from request parameters
     * or form data, so a value in any other layout fails to bind.
     */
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
     * deleteType marks deletion by value rather than by removing the record; it has no default, so
     * it stays null until assigned.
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

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public Long getCatalogPath() {
        return catalogPath;
    }
    public void setCatalogPath(Long catalogPath) {
        this.catalogPath = catalogPath;
    }

    /**
     * dsporder is a Double, so an order can fall between two existing ones without renumbering,
     * for example 1.5 between 1 and 2.
     */
    public Double getDsporder() {
        return dsporder;
    }
    public void setDsporder(Double dsporder) {
        this.dsporder = dsporder;
    }

    public Long getOrgId() {
        return orgId;
    }
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the list itself, not a copy; changes made by the caller show in this entity.
     */
    public List<Folder> getDocFolder() {
        return docFolder;
    }

    public void setDocFolder(List<Folder> docFolder) {
        this.docFolder = docFolder;
    }

    /**
     * A new instance returns -1, because the field is initialised to -1L; setDocFolderId(null) can
     * still make it null, so a reader may see either -1 or null as the unset value.
     */
    public Long getDocFolderId() {
        return docFolderId;
    }

    public void setDocFolderId(Long docFolderId) {
        this.docFolderId = docFolderId;
    }
}
