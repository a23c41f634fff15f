/*
 * Stores a hardware token binding for a tenant: the token key, the authentication key, and
 * verification state made up of the last code used, the last-success timestamp and a clock drift
 * value. It also keeps the usual id, audit and delete-flag fields. The class is a plain
 * serializable bean with no logic; every accessor reads or assigns one field.
 */
package com.zalmevel.teams.domain.personalsetting;

import java.io.Serializable;
import java.util.Date;

public class PersonalTokenBind implements Serializable {

    /**
     * 主键id
     */
    private Long id;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 创建人ID
     */
    private Long creator;

    /**
     * 删除标识
     */
    private Integer deleteType;

    /**
     * 租户id
     */
    private String tenantKey;

    /**
     * 硬件密钥
     */
    private String tokenKey;

    /**
     * 认证密钥
     */
    private String authKey;

    /**
     * 上一次认证时的口令
     */
    private String lastCode;

    /**
     * 最后一次验证时间戳
     */
    private Long lsucc;

    /**
     * 时钟漂移
     */
    private Integer idrift;

    /**
     * Fixed at 1L; changing it breaks deserialization of instances serialized before the change.
     */
    private static final long serialVersionUID = 1L;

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

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    /**
     * Returns the code stored by setLastCode; this class neither compares nor clears it.
     */
    public String getLastCode() {
        return lastCode;
    }

    public void setLastCode(String lastCode) {
        this.lastCode = lastCode;
    }

    /**
     * Boxed Long, so it is null until set and must be checked before unboxing into a long.
     */
    public Long getLsucc() {
        return lsucc;
    }

    public void setLsucc(Long lsucc) {
        this.lsucc = lsucc;
    }

    /**
     * Boxed Integer drift value, null until set; this class does no arithmetic with it.
     */
    public Integer getIdrift() {
        return idrift;
    }

    public void setIdrift(Integer idrift) {
        this.idrift = idrift;
    }
}
