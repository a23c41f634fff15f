/*
 * Holds one row of the hr_dictionary_setting table, which the MyBatis-Plus @TableName annotation
 * binds to this class. Each setter assigns its field and returns this, so a row can be built in
 * one chain such as new HrappDictionarySetting().setCode(c).setName(n).setType(t). No method here
 * validates, converts or derives anything, so values pass in and out unchanged.
 */
package com.zalmevel.teams.hrapp.domain.setting;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * hr_dictionary_setting
 * </p>
 */
@TableName("hr_dictionary_setting")
public class HrappDictionarySetting implements Serializable {
    /**
     * Sort position; unlike isDelete it is a boxed Integer, so it stays null until setOrderNum is
     * called.
     */
    private Integer orderNum;

    /**
     * 唯一编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private String type;

    /**
     * 拼音简码
     */
    private String pinYin;

    /**
     * 是否系统默认
     */
    private Boolean isDefault;

    /**
     * 删除状态
     */
    private int isDelete;

    /**
     * 创建人
     */
    protected Long creator;


    /**
     * 创建时间
     */
    protected Date createTime;

    /**
     * 更新时间
     */
    protected Date updateTime;

    /**
     * 租户Key
     */
    private String tenantKey;

    /**
     * 主键ID
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public HrappDictionarySetting setId(Long id) {
        this.id = id;
        return this;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public HrappDictionarySetting setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    public String getCode() {
        return code;
    }

    public HrappDictionarySetting setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public HrappDictionarySetting setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public HrappDictionarySetting setType(String type) {
        this.type = type;
        return this;
    }

    public String getPinYin() {
        return pinYin;
    }

    public HrappDictionarySetting setPinYin(String pinYin) {
        this.pinYin = pinYin;
        return this;
    }

    /**
     * The accessor pair is named getDefault/setDefault rather than after the field, so
     * JavaBeans-style introspection sees a property called default, not isDefault.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    public HrappDictionarySetting setDefault(Boolean aDefault) {
        isDefault = aDefault;
        return this;
    }

    /**
     * isDelete is a primitive int, so a newly built object reports 0 here, and an unset value
     * cannot be told apart from an explicit 0.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public HrappDictionarySetting setIsDelete(int isDelete) {
        this.isDelete = isDelete;
        return this;
    }

    public Long getCreator() {
        return creator;
    }

    public HrappDictionarySetting setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public HrappDictionarySetting setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public HrappDictionarySetting setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public HrappDictionarySetting setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
        return this;
    }
}
