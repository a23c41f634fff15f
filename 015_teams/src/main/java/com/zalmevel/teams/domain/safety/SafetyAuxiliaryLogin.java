package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of a tenant's auxiliary (second-check) login settings, as the cache keeps them in a JSON
 * list: the login method (itemType, an ItemTypeEnums ordinal), the setting (settingType, a
 * SafetySettingTypeEnums name) and the value columns, of which each setting reads its own.
 */
@Data
public class SafetyAuxiliaryLogin implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This holds an ordinal, so reordering ItemTypeEnums changes which login method a cached row
     * refers to.
     */
    private Integer itemType;

    /**
     * This holds an enum name, so renaming a SafetySettingTypeEnums constant orphans the cached
     * rows.
     */
    private String settingType;

    private Integer enableSetting;

    private Integer secondCheckDefault;

    private Integer dynamicPwdLength;

    private Integer dynamicPwdContent;

    private Integer periodValidity;

    private Integer avoidPwdTime;

    private String authWays;

    private Integer defaultAuthWays;

    private String cloudServiceAddr;

    private String companyAppKey;

    private String appKeySecret;
}
