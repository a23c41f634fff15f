/*
 * Plain serializable holder of a competitor record's fields, with one getter and setter per field
 * and no logic between them. Every field starts null, nothing is checked on set, and the people
 * fields reuse DicCommonEntity id-and-name pairs.
 */
package com.zalmevel.teams.crm.competitor;

import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A competitor as the CRM server returns it; CompetitorUtil.converToCompetitor fills it.
 */
public class OpenCompetitor implements Serializable {

    /**
     * Fixed at 1 so Java serialization does not derive an id from the field list; adding or
     * dropping fields still reads older streams, with new fields left null.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /**
     * Kept as a raw Long, the same as updateTime; no conversion to a date happens here.
     */
    private Long createTime;
    private Long updateTime;
    /**
     * Creator and manager are single id-and-name pairs; either may be null when not set.
     */
    private DicCommonEntity creator;
    private DicCommonEntity manager;
    /**
     * Participants and sharers are lists with no initializer, so callers must expect null rather
     * than an empty list.
     */
    private List<DicCommonEntity> participants;
    /**
     * Java serialization of the object succeeds only if the stored list's own class is
     * serializable.
     */
    private List<DicCommonEntity> sharers;
    private String description;
    /**
     * Scale, competitionLevel and type are Long values without names of their own, unlike the
     * people fields.
     */
    private Long scale;
    private String contactAddress;
    private String contactTelephone;
    private Long competitionLevel;
    private Long type;
    private String goodness;
    private String weakness;
    private String strategy;
    private String website;
    private String tenantKey;
    /**
     * Only a number here; nothing in the holder reads or checks it.
     */
    private Long formDataId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public DicCommonEntity getCreator() {
        return creator;
    }

    public void setCreator(DicCommonEntity creator) {
        this.creator = creator;
    }

    public DicCommonEntity getManager() {
        return manager;
    }

    public void setManager(DicCommonEntity manager) {
        this.manager = manager;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<DicCommonEntity> getParticipants() {
        return participants;
    }

    /**
     * Stores the given list without copying; later changes the caller makes to that list show up
     * here.
     */
    public void setParticipants(List<DicCommonEntity> participants) {
        this.participants = participants;
    }

    public List<DicCommonEntity> getSharers() {
        return sharers;
    }

    public void setSharers(List<DicCommonEntity> sharers) {
        this.sharers = sharers;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getScale() {
        return scale;
    }

    public void setScale(Long scale) {
        this.scale = scale;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public Long getCompetitionLevel() {
        return competitionLevel;
    }

    public void setCompetitionLevel(Long competitionLevel) {
        this.competitionLevel = competitionLevel;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getGoodness() {
        return goodness;
    }

    public void setGoodness(String goodness) {
        this.goodness = goodness;
    }

    public String getWeakness() {
        return weakness;
    }

    public void setWeakness(String weakness) {
        this.weakness = weakness;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }
}
