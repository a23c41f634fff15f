/*
 * Mutable bean for one choice within a vote: its text, an optional attachment id plus a resolved
 * attachment object, its creator, tenant and timestamps. VoteConfig holds these in voteOptionList,
 * while configId records the owning config's id; neither side keeps the two in step.
 */
package com.zalmevel.teams.formreport.vote;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import java.util.Date;

public class VoteOption extends BaseEntity {

    /**
     * configId, optionFileid and creator are written by Jackson as JSON strings, e.g. 7 becomes
     * "7".
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long configId;
    private String optionName;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long optionFileid;

    /**
     * Untyped, and filled by no code here; the constructor leaves it null.
     */
    private Object optionFileObj;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long creator;
    private Date createTime;

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    private Date updateTime;

    public VoteOption() {
    }

    /**
     * tenantKey comes from BaseEntity; updateTime and optionFileObj remain null until their
     * setters run.
     */
    public VoteOption(Long configId, String optionName, Long optionFileid, Long creator, Date createTime, String tenantKey) {
        this.configId = configId;
        this.optionName = optionName;
        this.optionFileid = optionFileid;
        this.creator = creator;
        this.createTime = createTime;
        this.tenantKey = tenantKey;
    }

    public Object getOptionFileObj() {
        return optionFileObj;
    }

    public void setOptionFileObj(Object optionFileObj) {
        this.optionFileObj = optionFileObj;
    }

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public Long getOptionFileid() {
        return optionFileid;
    }

    public void setOptionFileid(Long optionFileid) {
        this.optionFileid = optionFileid;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
