/*
 * Mutable bean for one vote attached to a form: its title, description and attachment, option
 * style, selection cap, deadline, naming and result-visibility rules, reminder choice, and its
 * list of VoteOption entries. Alongside the stored settings it carries values that nothing in this
 * class derives from them, such as the creator name, per-viewer status, a resolved attachment
 * object and a formatted end time, so callers must fill those. The short constructor sets only
 * form, creator, creation time, delete flag and tenant key. Fields and accessors apply no
 * validation or cross-field rules.
 */
package com.zalmevel.teams.formreport.vote;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

public class VoteConfig extends BaseEntity  {

    /**
     * Jackson writes this and the other ToStringSerializer-marked Long ids as JSON strings, e.g.
     * formId 42 becomes "42".
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long formId;

    @ApiModelProperty("投票类型：文本、图片")
    private VoteType voteType;

    @ApiModelProperty("投票名称")
    private String voteName;

    @ApiModelProperty("主题描述")
    private String voteDesc;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long descFileid;

    /**
     * Untyped holder kept apart from descFileid; nothing here fills it or checks it against that
     * id.
     */
    private Object descFileObj;

    @ApiModelProperty("选项类型：单选、多选")
    private VoteOptionType optionType;

    /**
     * Stored as given; any limit relative to optionType or the number of options is left to
     * callers.
     */
    @ApiModelProperty("最多选几项")
    private Integer maxSelectNum;

    private Date endTime;

    /**
     * Kept independently of endTime; setting one does not update the other.
     */
    private String endTimeStr;

    @ApiModelProperty("投票方式：实名、匿名")
    private VoteWay voteWay;

    @ApiModelProperty("仅发起人可见实名")
    private boolean creatorSeeRealName;

    @ApiModelProperty("投票结果可见:全体课件、仅发起人")
    private VoteResultType voteResultType;

    @ApiModelProperty("投票提醒")
    private VoteRemindType voteRemindType;

    /**
     * creater carries the string serializer while the separate creator field declared further down
     * does not, so the two ids appear in JSON in different forms and a maintainer must be clear
     * which one a caller reads.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long creater;
    private Date createTime;
    /**
     * Primitive flags default to false; through isDelete()/setDelete and isFinish()/setFinish the
     * bean property names are delete and finish, not isDelete and isFinish.
     */
    private boolean isDelete;

    @ApiModelProperty("投票是否已结束")
    private boolean isFinish;

    @ApiModelProperty("当前人显示的投票状态：进行中，已参与，已结束")
    private VoteStatus voteStatus;

    /**
     * Each VoteOption also records its owner through its own configId; nothing here keeps the two
     * in step.
     */
    @ApiModelProperty("投票选项")
    private List<VoteOption> voteOptionList;

    private String createrName;
    private List<Long> userIds;

    public VoteConfig() {
    }

    /**
     * tenantKey is a field inherited from BaseEntity; the remaining settings, the options and
     * updateTime keep their defaults until set.
     */
    public VoteConfig(Long formId, Long creater, Date createTime, boolean isDelete, String tenantKey) {
        this.formId = formId;
        this.creater = creater;
        this.createTime = createTime;
        this.isDelete = isDelete;
        this.tenantKey = tenantKey;
    }
    private Long logId;

    /**
     * Reads the creator field declared below, not creater; the short constructor fills only
     * creater.
     */
    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    /**
     * Second creator id, distinct from creater and without the string serializer, so Jackson
     * writes it as a JSON number.
     */
    private Long creator;
    private Date updateTime;

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getLogId() {
        return logId;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public Object getDescFileObj() {
        return descFileObj;
    }

    public void setDescFileObj(Object descFileObj) {
        this.descFileObj = descFileObj;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public VoteType getVoteType() {
        return voteType;
    }

    public void setVoteType(VoteType voteType) {
        this.voteType = voteType;
    }

    public String getVoteName() {
        return voteName;
    }

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }

    public String getVoteDesc() {
        return voteDesc;
    }

    public void setVoteDesc(String voteDesc) {
        this.voteDesc = voteDesc;
    }

    public Long getDescFileid() {
        return descFileid;
    }

    public void setDescFileid(Long descFileid) {
        this.descFileid = descFileid;
    }

    public VoteOptionType getOptionType() {
        return optionType;
    }

    public void setOptionType(VoteOptionType optionType) {
        this.optionType = optionType;
    }

    public Integer getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(Integer maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public VoteWay getVoteWay() {
        return voteWay;
    }

    public void setVoteWay(VoteWay voteWay) {
        this.voteWay = voteWay;
    }

    public boolean isCreatorSeeRealName() {
        return creatorSeeRealName;
    }

    public void setCreatorSeeRealName(boolean creatorSeeRealName) {
        this.creatorSeeRealName = creatorSeeRealName;
    }

    public VoteResultType getVoteResultType() {
        return voteResultType;
    }

    public void setVoteResultType(VoteResultType voteResultType) {
        this.voteResultType = voteResultType;
    }

    public VoteRemindType getVoteRemindType() {
        return voteRemindType;
    }

    public void setVoteRemindType(VoteRemindType voteRemindType) {
        this.voteRemindType = voteRemindType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public VoteStatus getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(VoteStatus voteStatus) {
        this.voteStatus = voteStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this config's options.
     */
    public List<VoteOption> getVoteOptionList() {
        return voteOptionList;
    }

    public void setVoteOptionList(List<VoteOption> voteOptionList) {
        this.voteOptionList = voteOptionList;
    }

    public Long getCreater() {
        return creater;
    }

    public void setCreater(Long creater) {
        this.creater = creater;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

}
