/*
 * Carries one meeting sign-in record as a mutable, serializable bean of getters and setters with
 * no logic: signer ids, time, coordinates, place, sign-in type and note. Every field except
 * mapType carries Swagger and ElogTransform metadata, and the Long ids are written to JSON as
 * strings.
 */
package com.zalmevel.meeting.api.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * (MeetingSign)实体类
 */
@ApiModel(value = "")
public class MeetingSign implements Serializable {
    /**
     * Fixed serialization id; changing it stops instances serialized earlier from deserializing.
     */
    private static final long serialVersionUID = -17936153324571091L;
    /**
     * 创建人id
     */
    @ApiModelProperty(value = "创建人id")
    @JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "创建人id", labelId = 178787)
    private Long creator;
    /**
     * 经纬度类型
     */
    private String mapType;

    
    /**
     * 租户KEY
     */
    @ApiModelProperty(value = "租户KEY")
    @ElogTransform(name = "租户KEY", labelId = 178789)
    private String tenantKey;

    /**
     * 会议信息id
     */
    @ApiModelProperty(value = "会议信息id")
    @JsonSerialize(using= ToStringSerializer.class)
    @ElogTransform(name = "会议信息id", labelId = 208210)
    private Long mtId;
    /**
     * 参会人员id
     */
    @ApiModelProperty(value = "参会人员ID")
    @JsonSerialize(contentUsing= ToStringSerializer.class)
    @ElogTransform(name = "参会人员id", labelId = 208152)
    private List<String> userid;
    /**
     * 签到时间
     */
    @ApiModelProperty(value = "签到日期")
    @ElogTransform(name = "签到日期", labelId = 223223)
    private Date signtime;
    /**
     * 经度
     */
    @ApiModelProperty(value = "经度")
    @ElogTransform(name = "经度", labelId = 208213)
    private Double longitude;
    /**
     * 纬度
     */
    @ApiModelProperty(value = "纬度")
    @ElogTransform(name = "纬度", labelId = 208214)
    private Double latitude;
    /**
     * 签到地点
     */
    @ApiModelProperty(value = "签到地点")
    @ElogTransform(name = "签到地点", labelId = 97265)
    private String site;

    /**
     * 签到类型
     */
    @ApiModelProperty(value = "签到类型")
    @ElogTransform(name = "签到类型", labelId = 223222)
    private String signType;

    /**
     * 签到说明
     */
    @ApiModelProperty(value = "签到说明")
    @ElogTransform(name = "签到说明", labelId = 223221)
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * creator and mtId use ToStringSerializer, so Jackson writes them as JSON strings. For
     * example, 1234567890123456789 becomes "1234567890123456789", which keeps every digit for
     * clients that read numbers as doubles and so lose exactness beyond 2^53.
     */
    public Long getCreator() {
        return creator;
    }
    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public String getTenantKey() {
        return tenantKey;
    }
    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getMtId() {
        return mtId;
    }
    public void setMtId(Long mtId) {
        this.mtId = mtId;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes ids
     * changes this record; the contentUsing serializer writes each element through toString.
     */
    public List<String> getUserid() {
        return userid;
    }
    public void setUserid(List<String> userid) {
        this.userid = userid;
    }

    /**
     * Returns the stored Date object, not a copy; mutating it changes the record's sign-in time.
     */
    public Date getSigntime() {
        return signtime;
    }
    public void setSigntime(Date signtime) {
        this.signtime = signtime;
    }

    /**
     * Longitude and latitude are independent boxed Doubles: either may be null without the other,
     * and no range check is applied.
     */
    public Double getLongitude() {
        return longitude;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getSite() {
        return site;
    }
    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Unlike the other fields, mapType carries no Swagger or ElogTransform annotation, yet Jackson
     * still reads and writes it through this getter and setter.
     */
    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }
}
