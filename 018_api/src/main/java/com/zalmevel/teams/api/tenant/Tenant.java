/*
 * Read contract for one tenant record: identity, contacts, status, license and storage limits, pay
 * modules, feature switches and deployment settings. Only four setters are declared (name, used
 * space, address book flag, name merge flag), so everything else is read through getters. The
 * constants hold default license, space and person counts shared by every implementation.
 */
package com.zalmevel.teams.api.tenant;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public interface Tenant extends Serializable {
    /**
     * Default license cap; TenantModule and SimpleTenantModule declare the same value 25
     * separately, so changing one does not change the others.
     */
    public static final int DEFAULT_MAX_LICENSE = 25;
    /**
     * Space limits here and below are in megabytes per the unit notes, so 1000 is about 1 GB and
     * 10240 is 10 GB.
     */
    public static final int DEFAULT_MAX_SPACE = 1000;//单位M
    public static final int DEFAULT_DINGDING_MAX_LICENSE = 50;
    public static final int DEFAULT_DINGDING_MAX_SPACE = 1000;//单位M
    public static final int TENANT_FREE_PERSONS = 50;//免费50人
    public static final int TENANT_PERSONS = 500;//购买500人
    public static final int DEFAULT_FETION_MAX_LICENSE = 5000;//飞信默认最大人数
    public static final int DEFAULT_FETION_MAX_SPACE = 10240;

    public static final String SLASH = "/";

    public AuthenticationStatus getAuthenticationStatus();

    public String getWechatcontactuserid();

    public String getTenantKey();

    public String getTenantName();

    public void setTenantName(String tenantName);

    public String getPasswd();

    /**
     * 联系人
     */
    public String getContact();

    /**
     * 联系人邮箱
     */
    public String getEmail();

    /**
     * 联系人电话
     */
    public String getTelephone();

    /**
     * 联系人手机号
     */
    public String getMobile();

    /**
     * 公司通讯地址
     */
    public String getAddress();

    /**
     * Enum status; getTenantStatus below returns a separate String code, so the two are not
     * interchangeable.
     */
    public TenantStatus getStatus();

    /**
     * 已开通的人数
     */
    public int getUsedLicense();

    /**
     * 最大开通的人数
     */
    public int getMaxLicense();

    /**
     * 最大空间限制
     */
    public int getMaxSpace();

    /**
     * Boxed Long, unlike the int getMaxSpace, so the value can be null and unboxing it would then
     * throw.
     */
    public Long getUsedSpace();

    public void setUsedSpace(Long usedSpace);

    /**
     * 创建时间
     */
    public Date getDateCreated();

    /**
     * 到期时间
     */
    public Date getDateExpired();

    /**
     * 修改时间
     */
    public Date getDateUpdated();

    /**
     * 是否有效
     */
    public boolean isAvailable();

    /**
     * 最后更新的版本
     */
    public String getLastPatch();

    public String toJson();

    public TenantType getTenantType();

    public Long getBeInvite();

    //不带设置默认时间
    public Date getTransfiniteDate();

    /**
     * Primitive booleans here cannot be null, unlike the Boolean getters below, whose null results
     * throw NullPointerException if unboxed.
     */
    public boolean getIsPay();

    public boolean getOutUserOutweek();

    public boolean getOutUserInweek();

    /**
     * 是否开启禁止邀请开关
     *
     * @return 是否禁止邀请 true:禁止 false:可以邀请
     */
    public Boolean getInviteForbid();

    /**
     * Boolean flags allow null; compare with Boolean.TRUE.equals to treat null as false.
     */
    public Boolean getIsBlackList();

    public Boolean getIsWhiteList();

    public Integer getMaxPersons();

    public Boolean getIsStartAdvice();

    public Long getImCid();

    /**
     * 是否开启企业微信通讯录管理
     */
    public Boolean getHasWechatAddressBook();

    public void setHasWechatAddressBook(Boolean hasWechatAddressBook);

    /**
     * 文件上传大小限制
     */
    public Long getUploadLimit();

    /**
     * 在线预览文件大小限制
     */
    public Long getPreviewLimit();


    /**
     * 通讯录更新，相同姓名是否合并
     */
    public Boolean getNameVerifyLoose();

    /**
     * 通讯录更新，相同姓名是否合并
     */
    public void setNameVerifyLoose(Boolean nameVerifyLoose);

    /**
     * 代办消息是否推送
     *
     * @return true不推送
     */
    public Boolean getAssistantNoPush();

    /**
     * Company profile values are plain Strings, with no enum or range enforced by this interface.
     */
    public String getSubjectType();

    public String getCorpScale();

    public String getCorpIndustry();

    public String getCorpSubIndustry();

    public String getCorpUserMax();

    public String getCorpType();

    public String getAttribution();

    /**
     * 导出设置，用于控制下载时是否水印
     *
     * @return 默认0 无水印
     */
    public Long getExportSetting();

    /**
     * Pay modules as enum constants; getPayModuleName returns names as plain strings.
     */
    public List<TenantModuleType> getPayModule();

    public List<String> getPayModuleName();

    /**
     * 租户管理员，租户整体管理员，具有最高的管理员权限,和人事中超级管理员分开
     */
    public Boolean getTenantManager();

    /**
     * 环境类型
     */
    public String getEvnType();

    /**
     * 环境域名
     */
    public String getEvnDomain();

    /**
     * pc最大授权人数
     */
    public Long getPcAuthUserMaxNumbers();

    /**
     * pc已使用人数
     */
    public Long getPcAuthUserUsedNumbers();

    /**
     * app最大授权人数
     */
    public Long getAppAuthUserMaxNumbers();

    /**
     * APP已使用人数
     */
    public Long getAppAuthUserUsedNumbers();

    /**
     * 外部最大授权人数
     */
    public Long getExternalUserMaxNumbers();

    /**
     * 外部已使用人数
     */
    public Long getExternalUserUsedNumbers();

    /**
     * 租户状态 0.试用 1.正式 2.停用
     */
    public String getTenantStatus();

    /**
     * 租户来源 企业来源
     */
    public String getTenantSource();

    /**
     * 推广来源 邀请码等
     */
    public String getPromotionSource();

    /**
     * 推广来源 推广关键字
     */
    public String getPromotionKeyword();

}
