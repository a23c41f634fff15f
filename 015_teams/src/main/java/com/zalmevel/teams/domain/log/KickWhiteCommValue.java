/*
 * Defines a serializable value whose class and fields carry @ElogTransform metadata: a table name
 * and display name for the record, and a display name and label ID per field. It holds an account,
 * user ID, tenant key, a count of days without login, an enable flag and a user name, all set
 * through plain setters. The enable flag's annotation maps only the strings off and on to label
 * IDs.
 */
package com.zalmevel.teams.domain.log;

import com.zalmevel.common.elog.annotation.ElogTransform;

import java.io.Serializable;

@ElogTransform(tablename = "common_record_table", name = "通用日志转换类")
public class KickWhiteCommValue implements Serializable{

    private static final long serialVersionUID = 5245234235404863378L;

    /**
     * Despite its name, this String is annotated as the account, not a number.
     */
    @ElogTransform(name = "账号", labelId = 83962)
    private String count;
    /**
     * 用户id
     */
    @ElogTransform(name = "用户id", labelId = 135536)
    private String userId;

    /**
     * 租户key
     */
    @ElogTransform(name = "租户key", labelId = 171113)
    private String tenantKey;

    /**
     * 未登录天数
     */
    @ElogTransform(name = "未登录天数", labelId = 260383)
    private Integer lockDay;

    /**
     * 是否启用
     */
    @ElogTransform(name = "是否启用", labelId = 153334, valuesKVPairs = "{\"off\":\"101306\",\"on\":\"61107\"}")
    private String configEnable;

    @ElogTransform(name = "人员名称", labelId = 261004)
    private String userName;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /**
     * lockDay is a boxed Integer, so a day count never set reads as null rather than 0.
     */
    public Integer getLockDay() {
        return lockDay;
    }

    public void setLockDay(Integer lockDay) {
        this.lockDay = lockDay;
    }

    public String getConfigEnable() {
        return configEnable;
    }

    public void setConfigEnable(String configEnable) {
        this.configEnable = configEnable;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
