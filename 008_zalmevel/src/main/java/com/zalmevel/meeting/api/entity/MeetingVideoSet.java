/*
 * Holds one video-meeting setting as a key/value pair of strings (keyname, keyvalue, plus a
 * keylabel), scoped by tenantKey and orgId, together with audit fields for creation time, update
 * time, creator and a deleteType flag. Each field except id has an ElogTransform annotation giving
 * a display name and a numeric labelId, and every field has a Swagger ApiModelProperty
 * description. The getters and setters only read and write their field, with no validation,
 * conversion or defaults, so every field stays null until it is set.
 */
package com.zalmevel.meeting.api.entity;

import com.zalmevel.common.elog.annotation.ElogTransform;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * 视频会议设置bean
 **/
@ApiModel("")
public class MeetingVideoSet implements Serializable{

    /**
     * Fixed serialization version: Java deserialization rejects a stream whose class declares a
     * different value, so keep it unless the serialized form is meant to break.
     */
    private static final long serialVersionUID = 725698039576989644L;
    
    /**
     * The only field with no ElogTransform annotation, so it carries no display name or labelId.
     */
    @ApiModelProperty(value = "ID")
    private Long id;
    
    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    @ElogTransform(name = "创建时间", labelId = 115081)
    private Date createTime;

    /**
     * 修改时间
     */
    @ApiModelProperty(value = "修改时间")
    @ElogTransform(name = "修改时间", labelId = 56871)
    private Date updateTime;

    /**
     * 创建人id
     */
    @ApiModelProperty(value = "创建人id")
    @ElogTransform(name = "创建人id", labelId = 178787)
    private Long creator;

    /**
     * 是否删除
     */
    @ApiModelProperty(value = "是否删除")
    @ElogTransform(name = "是否删除", labelId = 178788)
    private Integer deleteType;

    /**
     * 租户key
     */
    @ApiModelProperty(value = "租户KEY")
    @ElogTransform(name = "租户KEY", labelId = 178789)
    private String tenantKey;
    
    /**
     * 视频会议设置项的key
     */
    @ApiModelProperty(value = "视频会议设置项的key")
    @ElogTransform(name = "视频会议设置项的key", labelId = 208261)
    private String keyname;
    
    /**
     * 视频会议设置项的value
     */
    @ApiModelProperty(value = "视频会议设置项的value")
    @ElogTransform(name = "视频会议设置项的value", labelId = 208262)
    private String keyvalue;
    
    /**
     * 视频会议设置项的标签id
     */
    @ApiModelProperty(value = "视频会议设置项的标签id")
    @ElogTransform(name = "视频会议设置项的标签id", labelId = 208263)
    private String keylabel;
    
    /**
     * 组织id
     **/
    @ApiModelProperty(value = "组织id")
    @ElogTransform(name = "组织id", labelId = 207731)
    private Long orgId;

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

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public String getKeylabel() {
        return keylabel;
    }

    public void setKeylabel(String keylabel) {
        this.keylabel = keylabel;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

}
