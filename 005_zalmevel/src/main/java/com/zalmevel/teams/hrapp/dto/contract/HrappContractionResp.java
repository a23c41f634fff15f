/*
 * Holds the fields of one contract response and exposes them through getters and chainable
 * setters, with three Long identifiers annotated so Jackson writes them as JSON strings. equals,
 * hashCode and toString read every field through its getter. equals and hashCode visit the same
 * fifteen fields in the same order, which keeps equal objects hashing alike. canEqual works with
 * equals to keep equality symmetric when subclasses are involved.
 */
package com.zalmevel.teams.hrapp.dto.contract;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Date;

public class HrappContractionResp implements Serializable {


    /**
     * ToStringSerializer makes Jackson write this Long as a quoted JSON string, e.g.
     * "1234567890123456789"; a JavaScript client parsing it as a number would lose digits beyond
     * 2^53−1.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * Written as a JSON string for the same reason as id.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long signatory;

    private String content;

    private String recruitMode;


    private String code;


    private String contractType;


    private String contractStatus;

    private Date startTime;

    private Date endTime;

    /**
     * endTimeFrom and endTimeTo are plain stored values; nothing in this class relates them to
     * endTime or checks that one precedes the other.
     */
    private Date endTimeFrom;

    private Date endTimeTo;

    private Date probationPeriodEndTime;

    private Date regularTime;

    private String tenantKey;

    /**
     * Although named formData, this is a Long and, like id, goes out as a JSON string; equals and
     * hashCode handle it third, right after signatory, not in declaration order.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long formData;

    public Long getId() {
        return id;
    }

    public Long getSignatory() {
        return signatory;
    }

    public String getContent() {
        return content;
    }

    public String getRecruitMode() {
        return recruitMode;
    }

    public String getCode() {
        return code;
    }

    public String getContractType() {
        return contractType;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getEndTimeFrom() {
        return endTimeFrom;
    }

    public Date getEndTimeTo() {
        return endTimeTo;
    }

    public Date getProbationPeriodEndTime() {
        return probationPeriodEndTime;
    }

    public Date getRegularTime() {
        return regularTime;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public Long getFormData() {
        return formData;
    }

    /**
     * Each setter assigns and returns this, so calls chain; no setter validates or copies its
     * argument, so a Date passed in stays shared with the caller and later changes to it show up
     * here.
     */
    public HrappContractionResp setId(final Long id) {
        this.id = id;
        return this;
    }

    public HrappContractionResp setSignatory(final Long signatory) {
        this.signatory = signatory;
        return this;
    }

    public HrappContractionResp setContent(final String content) {
        this.content = content;
        return this;
    }

    public HrappContractionResp setRecruitMode(final String recruitMode) {
        this.recruitMode = recruitMode;
        return this;
    }

    public HrappContractionResp setCode(final String code) {
        this.code = code;
        return this;
    }

    public HrappContractionResp setContractType(final String contractType) {
        this.contractType = contractType;
        return this;
    }

    public HrappContractionResp setContractStatus(final String contractStatus) {
        this.contractStatus = contractStatus;
        return this;
    }

    public HrappContractionResp setStartTime(final Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public HrappContractionResp setEndTime(final Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public HrappContractionResp setEndTimeFrom(final Date endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
        return this;
    }

    public HrappContractionResp setEndTimeTo(final Date endTimeTo) {
        this.endTimeTo = endTimeTo;
        return this;
    }

    public HrappContractionResp setProbationPeriodEndTime(final Date probationPeriodEndTime) {
        this.probationPeriodEndTime = probationPeriodEndTime;
        return this;
    }

    public HrappContractionResp setRegularTime(final Date regularTime) {
        this.regularTime = regularTime;
        return this;
    }

    public HrappContractionResp setTenantKey(final String tenantKey) {
        this.tenantKey = tenantKey;
        return this;
    }

    public HrappContractionResp setFormData(final Long formData) {
        this.formData = formData;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference short-circuits to true before any field is read.
        if (o == this) return true;
        if (!(o instanceof HrappContractionResp)) return false;
        final HrappContractionResp other = (HrappContractionResp) o;
        // canEqual is called on the other object: if its class overrides canEqual to reject this
        // type, equals returns false in both directions, keeping the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe comparison used for every field: two nulls match, a null against a value
        // fails, otherwise the value's equals decides, so a null id never equals id 5.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$signatory = this.getSignatory();
        final Object other$signatory = other.getSignatory();
        if (this$signatory == null ? other$signatory != null : !this$signatory.equals(other$signatory)) return false;
        final Object this$formData = this.getFormData();
        final Object other$formData = other.getFormData();
        if (this$formData == null ? other$formData != null : !this$formData.equals(other$formData)) return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$recruitMode = this.getRecruitMode();
        final Object other$recruitMode = other.getRecruitMode();
        if (this$recruitMode == null ? other$recruitMode != null : !this$recruitMode.equals(other$recruitMode))
            return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$contractType = this.getContractType();
        final Object other$contractType = other.getContractType();
        if (this$contractType == null ? other$contractType != null : !this$contractType.equals(other$contractType))
            return false;
        final Object this$contractStatus = this.getContractStatus();
        final Object other$contractStatus = other.getContractStatus();
        if (this$contractStatus == null ? other$contractStatus != null : !this$contractStatus.equals(other$contractStatus))
            return false;
        // Dates compare through Date.equals, which matches on the millisecond value of getTime, so
        // two separate Date objects for the same instant count as equal.
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$endTimeFrom = this.getEndTimeFrom();
        final Object other$endTimeFrom = other.getEndTimeFrom();
        if (this$endTimeFrom == null ? other$endTimeFrom != null : !this$endTimeFrom.equals(other$endTimeFrom))
            return false;
        final Object this$endTimeTo = this.getEndTimeTo();
        final Object other$endTimeTo = other.getEndTimeTo();
        if (this$endTimeTo == null ? other$endTimeTo != null : !this$endTimeTo.equals(other$endTimeTo)) return false;
        final Object this$probationPeriodEndTime = this.getProbationPeriodEndTime();
        final Object other$probationPeriodEndTime = other.getProbationPeriodEndTime();
        if (this$probationPeriodEndTime == null ? other$probationPeriodEndTime != null : !this$probationPeriodEndTime.equals(other$probationPeriodEndTime))
            return false;
        final Object this$regularTime = this.getRegularTime();
        final Object other$regularTime = other.getRegularTime();
        if (this$regularTime == null ? other$regularTime != null : !this$regularTime.equals(other$regularTime))
            return false;
        final Object this$tenantKey = this.getTenantKey();
        final Object other$tenantKey = other.getTenantKey();
        if (this$tenantKey == null ? other$tenantKey != null : !this$tenantKey.equals(other$tenantKey)) return false;
        // Reached only when all fifteen fields matched.
        return true;
    }

    /**
     * Accepts any HrappContractionResp, subclasses included.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HrappContractionResp;
    }

    @Override
    public int hashCode() {
        // Folds each field as result = result * 59 + fieldHash, using 43 for a null field, and int
        // overflow simply wraps; with every field null the steps run 1 → 1*59+43 = 102 → 102*59+43
        // = 6061, and so on through fifteen fields.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Long.hashCode is (int)(value ^ (value >>> 32)), so id 5 contributes 5 and this first
        // step gives 1*59+5 = 64.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $signatory = this.getSignatory();
        result = result * PRIME + ($signatory == null ? 43 : $signatory.hashCode());
        final Object $formData = this.getFormData();
        result = result * PRIME + ($formData == null ? 43 : $formData.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $recruitMode = this.getRecruitMode();
        result = result * PRIME + ($recruitMode == null ? 43 : $recruitMode.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $contractType = this.getContractType();
        result = result * PRIME + ($contractType == null ? 43 : $contractType.hashCode());
        final Object $contractStatus = this.getContractStatus();
        result = result * PRIME + ($contractStatus == null ? 43 : $contractStatus.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $endTimeFrom = this.getEndTimeFrom();
        result = result * PRIME + ($endTimeFrom == null ? 43 : $endTimeFrom.hashCode());
        final Object $endTimeTo = this.getEndTimeTo();
        result = result * PRIME + ($endTimeTo == null ? 43 : $endTimeTo.hashCode());
        final Object $probationPeriodEndTime = this.getProbationPeriodEndTime();
        result = result * PRIME + ($probationPeriodEndTime == null ? 43 : $probationPeriodEndTime.hashCode());
        final Object $regularTime = this.getRegularTime();
        result = result * PRIME + ($regularTime == null ? 43 : $regularTime.hashCode());
        final Object $tenantKey = this.getTenantKey();
        result = result * PRIME + ($tenantKey == null ? 43 : $tenantKey.hashCode());
        // Every setter changes a field read here, so an instance must not be modified while it is
        // a HashMap key or HashSet member, or lookups will miss it.
        return result;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order with formData last, which differs from the equals
        // order; nulls appear as "null", Dates use Date.toString, and content is printed in full.
        return "HrappContractionResp(id=" + this.getId() + ", signatory=" + this.getSignatory() + ", content=" + this.getContent() + ", recruitMode=" + this.getRecruitMode() + ", code=" + this.getCode() + ", contractType=" + this.getContractType() + ", contractStatus=" + this.getContractStatus() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", endTimeFrom=" + this.getEndTimeFrom() + ", endTimeTo=" + this.getEndTimeTo() + ", probationPeriodEndTime=" + this.getProbationPeriodEndTime() + ", regularTime=" + this.getRegularTime() + ", tenantKey=" + this.getTenantKey() + ", formData=" + this.getFormData() + ")";
    }
}
