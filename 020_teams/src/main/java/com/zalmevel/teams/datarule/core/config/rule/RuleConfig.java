/*
 * Holds one data rule's configuration as a mutable bean on top of BaseEntity. It carries support
 * and relation flags, the relate and validate types as plain strings, the module it applies to and
 * its RuleType. It also carries creator and update user ids, add and update dates, and a deletion
 * flag. Each field is reached through a plain getter and setter, and getId and setId override the
 * base class versions. It can be built empty and filled by setters, or filled at once through the
 * all-fields constructor, which leaves mustUpdateForm out.
 */
package com.zalmevel.teams.datarule.core.config.rule;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import java.util.Date;

public class RuleConfig extends BaseEntity {

    /**
     * Fixes the serialization version, so instances serialized earlier stay readable only while
     * this value is unchanged.
     */
    private static final long serialVersionUID = 4746348396634683179L;

    /**
     * Backs the overridden getId and setId below, so the id lives in this field.
     */
    private Long id;

    /**
     * The boolean fields default to false until set, since they are primitives; the boxed Long and
     * Date fields default to null.
     */
    private boolean isSupport;

    private boolean supportTarget;

    private boolean supportSource;

    private boolean allowOne2Many;

    private boolean allowOne2ManyFilter;

    /**
     * Stored as a free string; nothing here restricts its value.
     */
    private String relateType;

    private String validateType;

    private ModuleSource module;

    private RuleType ruleType;

    private boolean mustUpdateForm;

    private Long createUser;

    private Date addDate;

    private Date lastUpdate;

    private Long lastUpdateUser;

    private boolean isDelete;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessor drops the is prefix of the field, so bean tools see a property named support,
     * read by isSupport and written by setSupport.
     */
    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public boolean isSupportTarget() {
        return supportTarget;
    }

    public void setSupportTarget(boolean supportTarget) {
        this.supportTarget = supportTarget;
    }

    public boolean isSupportSource() {
        return supportSource;
    }

    public void setSupportSource(boolean supportSource) {
        this.supportSource = supportSource;
    }

    public boolean isAllowOne2Many() {
        return allowOne2Many;
    }

    public void setAllowOne2Many(boolean allowOne2Many) {
        this.allowOne2Many = allowOne2Many;
    }

    public boolean isAllowOne2ManyFilter() {
        return allowOne2ManyFilter;
    }

    public void setAllowOne2ManyFilter(boolean allowOne2ManyFilter) {
        this.allowOne2ManyFilter = allowOne2ManyFilter;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getValidateType() {
        return validateType;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    public void setRuleType(RuleType ruleType) {
        this.ruleType = ruleType;
    }

    public Long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Long createUser) {
        this.createUser = createUser;
    }

    public Date getAddDate() {
        return addDate;
    }

    public void setAddDate(Date addDate) {
        this.addDate = addDate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Long getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(Long lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    /**
     * Likewise exposed as a property named delete.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Leaves every field at its default, for filling through the setters.
     */
    public RuleConfig() {
    }
    
    public boolean isMustUpdateForm() {
        return mustUpdateForm;
    }

    public void setMustUpdateForm(boolean mustUpdateForm) {
        this.mustUpdateForm = mustUpdateForm;
    }

    /**
     * Sets every field except mustUpdateForm, which stays false and must be set separately with
     * setMustUpdateForm.
     */
    public RuleConfig(Long id, boolean isSupport, boolean supportTarget, boolean supportSource, boolean allowOne2Many,
            boolean allowOne2ManyFilter, String relateType, String validateType, ModuleSource module,
            RuleType ruleType, Long createUser, Date addDate, Date lastUpdate,
            Long lastUpdateUser, boolean isDelete) {
        // Calls BaseEntity's no-argument constructor before the fields are assigned.
        super();
        this.id = id;
        this.isSupport = isSupport;
        this.supportTarget = supportTarget;
        this.supportSource = supportSource;
        this.allowOne2Many = allowOne2Many;
        this.allowOne2ManyFilter = allowOne2ManyFilter;
        this.relateType = relateType;
        this.validateType = validateType;
        this.module = module;
        this.ruleType = ruleType;
        this.createUser = createUser;
        this.addDate = addDate;
        this.lastUpdate = lastUpdate;
        this.lastUpdateUser = lastUpdateUser;
        this.isDelete = isDelete;
    }

}
