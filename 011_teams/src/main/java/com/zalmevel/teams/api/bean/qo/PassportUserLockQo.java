/*
 * Gathers the conditions for a paged query over locked users: lists of PassportBaseQo for name,
 * creation time and source type, plus keywords, paging values, a type, a list of lock types and
 * the tenant key. Setters return this so the query can be built by chaining, and all fields start
 * null.
 */
package com.zalmevel.teams.api.bean.qo;

import java.io.Serializable;
import java.util.List;

public class PassportUserLockQo implements Serializable {
    private static final long serialVersionUID = -96507183541969853L;

    /**
     * The condition lists are stored by reference, so a caller that later edits a list it passed
     * in changes this query too.
     */
    private List<PassportBaseQo> nameCondition;

    private List<PassportBaseQo> createTimeCondition;

    private List<PassportBaseQo> sourceTypeCondition;

    private String keywords;
    private Integer pageNo;
    private Integer pageSize;
    private Long pageIndex;
    /**
     * A single type string held apart from the lockTypes list; the class neither links the two nor
     * checks their values.
     */
    private String type;

    private List<String> lockTypes;

    private String tenantKey;

    public List<PassportBaseQo> getNameCondition() {
        return nameCondition;
    }

    public PassportUserLockQo setNameCondition(List<PassportBaseQo> nameCondition) {
        this.nameCondition = nameCondition;
        return this;
    }

    public List<PassportBaseQo> getCreateTimeCondition() {
        return createTimeCondition;
    }

    public PassportUserLockQo setCreateTimeCondition(List<PassportBaseQo> createTimeCondition) {
        this.createTimeCondition = createTimeCondition;
        return this;
    }

    public List<PassportBaseQo> getSourceTypeCondition() {
        return sourceTypeCondition;
    }

    public PassportUserLockQo setSourceTypeCondition(List<PassportBaseQo> sourceTypeCondition) {
        this.sourceTypeCondition = sourceTypeCondition;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public PassportUserLockQo setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public PassportUserLockQo setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public PassportUserLockQo setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Long getPageIndex() {
        return pageIndex;
    }

    public PassportUserLockQo setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getType() {
        return type;
    }

    public PassportUserLockQo setType(String type) {
        this.type = type;
        return this;
    }

    public List<String> getLockTypes() {
        return lockTypes;
    }

    /**
     * Null and an empty list are both accepted and kept as given; telling them apart is left to
     * whatever reads this object.
     */
    public PassportUserLockQo setLockTypes(List<String> lockTypes) {
        this.lockTypes = lockTypes;
        return this;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    /**
     * Returns this like every setter here, so setTenantKey(key) can end a chain that starts with
     * the paging setters.
     */
    public PassportUserLockQo setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
        return this;
    }
}
