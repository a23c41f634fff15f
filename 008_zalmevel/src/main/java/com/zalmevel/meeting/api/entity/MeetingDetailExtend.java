/*
 * Holds the extended details of a meeting record: its text, attendee lists kept as strings with
 * separate counts, a remark, and bookkeeping fields for id, times, creator, delete flag and
 * tenant. Each field carries a Swagger description and an ElogTransform name plus labelId, and the
 * name repeats the Swagger text. Two convenience constructors fill the descriptive fields and the
 * tenant and creator. The id, timestamps, deleteType and orgMembers stay null until setters fill
 * them. Everything else is getters and setters without checks.
 */
package com.zalmevel.meeting.api.entity;

import com.zalmevel.common.elog.annotation.ElogTransform;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel()
public class MeetingDetailExtend implements Serializable {

    /**
     * Fixed serialization id; altering it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -14806700446518304L;
    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "创建时间")
    @ElogTransform(name = "创建时间", labelId = 115081)
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    @ElogTransform(name = "修改时间", labelId = 56871)
    private Date updateTime;

    @ApiModelProperty(value = "创建人id")
    @ElogTransform(name = "创建人id", labelId = 178787)
    private Long creator;

    /**
     * Integer rather than int, so an unset value is null, and unboxing it into an int throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "是否删除")
    @ElogTransform(name = "是否删除", labelId = 178788)
    private Integer deleteType;

    @ApiModelProperty(value = "租户KEY")
    @ElogTransform(name = "租户KEY", labelId = 178789)
    private String tenantKey;

    @ApiModelProperty(value = "会议信息id")
    @ElogTransform(name = "会议信息id", labelId = 208210)
    private Long mtId;

    @ApiModelProperty(value = "会议内容")
    @ElogTransform(name = "会议内容", labelId = 122)
    private String mtDesc;

    /**
     * The attendee text and totalMember are stored independently, and nothing here recomputes the
     * count when hrmMembers changes, so callers must keep the two consistent; the same holds for
     * crmMembers and crmTotalMember.
     */
    @ApiModelProperty(value = "参会人员")
    @ElogTransform(name = "参会人员", labelId = 130)
    private String hrmMembers;

    @ApiModelProperty(value = "参会人数")
    @ElogTransform(name = "参会人数", labelId = 181179)
    private Integer totalMember;

    @ApiModelProperty(value = "备注")
    @ElogTransform(name = "备注", labelId = 91519)
    private String otherRemark;

    @ApiModelProperty(value = "其他参会人员")
    @ElogTransform(name = "其他参会人员", labelId = 91540)
    private String otherMembers;

    @ApiModelProperty(value = "参会客户")
    @ElogTransform(name = "参会客户", labelId = 134)
    private String crmMembers;

    @ApiModelProperty(value = "参会客户人数")
    @ElogTransform(name = "参会客户人数", labelId = 181181)
    private Integer crmTotalMember;
    @ApiModelProperty(value = "参会部门")
    @ElogTransform(name = "参会部门", labelId = 131)
    private String orgMembers;

    /**
     * No-argument constructor; every field starts null.
     */
    public MeetingDetailExtend() {
    }

    /**
     * Fills ten fields, including otherRemark. otherMembers comes before otherRemark and both are
     * Strings, so swapping those two arguments still compiles and stores each value in the other's
     * field.
     */
    public MeetingDetailExtend(Long mtId, String mtDesc, String hrmMembers, Integer totalMember, String otherMembers, String otherRemark, String crmMembers, Integer crmTotalMember, String tenantKey, Long creator) {
        this.mtId = mtId;
        this.mtDesc = mtDesc;
        this.hrmMembers = hrmMembers;
        this.totalMember = totalMember;
        this.otherMembers = otherMembers;
        this.otherRemark = otherRemark;
        this.crmMembers = crmMembers;
        this.crmTotalMember = crmTotalMember;
        this.tenantKey = tenantKey;
        this.creator = creator;
    }

    /**
     * Same as the ten-argument form but without otherRemark, which stays null. Every argument
     * after otherMembers moves up one position, so dropping otherMembers instead of otherRemark
     * from a ten-argument call still compiles and puts the remark into otherMembers.
     */
    public MeetingDetailExtend(Long mtId,
                               String mtDesc,
                               String hrmMembers,
                               Integer totalMember,
                               String otherMembers,
                               String crmMembers,
                               Integer crmTotalMember,
                               String tenantKey,
                               Long creator) {
        this.mtId = mtId;
        this.mtDesc = mtDesc;
        this.hrmMembers = hrmMembers;
        this.totalMember = totalMember;
        this.otherMembers = otherMembers;
        this.crmMembers = crmMembers;
        this.crmTotalMember = crmTotalMember;
        this.tenantKey = tenantKey;
        this.creator = creator;
    }

    /**
     * orgMembers is set only through this setter; neither constructor touches it.
     */
    public String getOrgMembers() {
        return orgMembers;
    }

    public void setOrgMembers(String orgMembers) {
        this.orgMembers = orgMembers;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Date reference, not a copy, so mutating the returned Date changes this
     * object's createTime.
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

    public Long getMtId() {
        return mtId;
    }

    public void setMtId(Long mtId) {
        this.mtId = mtId;
    }

    public String getMtDesc() {
        return mtDesc;
    }

    public void setMtDesc(String mtDesc) {
        this.mtDesc = mtDesc;
    }

    public String getHrmMembers() {
        return hrmMembers;
    }

    public void setHrmMembers(String hrmMembers) {
        this.hrmMembers = hrmMembers;
    }

    public Integer getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(Integer totalMember) {
        this.totalMember = totalMember;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getOtherMembers() {
        return otherMembers;
    }

    public void setOtherMembers(String otherMembers) {
        this.otherMembers = otherMembers;
    }

    public String getCrmMembers() {
        return crmMembers;
    }

    public void setCrmMembers(String crmMembers) {
        this.crmMembers = crmMembers;
    }

    public Integer getCrmTotalMember() {
        return crmTotalMember;
    }

    public void setCrmTotalMember(Integer crmTotalMember) {
        this.crmTotalMember = crmTotalMember;
    }
}
