/*
 * Collects the filters and paging values for a query over user account locks: keyword, user name,
 * lock type, account, mobile, email, a start and end time and a source type. Every setter returns
 * this, so a query can be built in one chain such as new
 * PassportUserAccountLockQo().setPageNo(1).setPageSize(20).setLockType(type). All fields start
 * null and nothing here validates them.
 */
package com.zalmevel.teams.api.bean.qo;

import java.io.Serializable;
import java.util.Date;

public class PassportUserAccountLockQo implements Serializable {

    private static final long serialVersionUID = 7897180210544691824L;

    private String keywords;
    private Integer pageNo;
    private Integer pageSize;
    /**
     * Kept alongside pageNo and pageSize as a separate Long; nothing in this class derives one
     * from the others, so callers set whichever one the consumer reads.
     */
    private Long pageIndex;
    private String username;
    private String lockType;
    private String account;
    private String mobile;
    private String email;
    private Date startTime;
    private Date endTime;
    private String sourceType;

    public String getKeywords() {
        return keywords;
    }

    /**
     * Returning this instead of void means java.beans.Introspector does not treat these methods as
     * property writers, so bean tools that rely on it see the properties as read-only.
     */
    public PassportUserAccountLockQo setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public PassportUserAccountLockQo setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public PassportUserAccountLockQo setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Long getPageIndex() {
        return pageIndex;
    }

    public PassportUserAccountLockQo setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public PassportUserAccountLockQo setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getLockType() {
        return lockType;
    }

    public PassportUserAccountLockQo setLockType(String lockType) {
        this.lockType = lockType;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public PassportUserAccountLockQo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public PassportUserAccountLockQo setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public PassportUserAccountLockQo setEmail(String email) {
        this.email = email;
        return this;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Date is mutable and the reference is stored as given, so changing the passed Date later also
     * changes this query; the same holds for setEndTime.
     */
    public PassportUserAccountLockQo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public Date getEndTime() {
        return endTime;
    }

    public PassportUserAccountLockQo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getSourceType() {
        return sourceType;
    }

    public PassportUserAccountLockQo setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }
}
