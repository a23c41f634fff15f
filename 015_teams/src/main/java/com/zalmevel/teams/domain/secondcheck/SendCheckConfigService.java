/*
 * Reads one tenant's cached list of auxiliary login settings and turns it into a single
 * AuxiliaryConfigDto holding one sub-DTO per verification method. querySecondCheckConfig fetches
 * the JSON string from the cache and parses it into SafetyAuxiliaryLogin records. It then passes
 * them to changeSettingToDto, which groups the records by item type. For each known type, it fills
 * the matching DTO by looking up each setting record by its setting type name. The service keeps
 * no state of its own apart from the injected cache client, so calls need no order and can run
 * concurrently.
 */
package com.zalmevel.teams.domain.secondcheck;

import com.alibaba.fastjson.JSON;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.domain.safety.AuxiliaryConfigDto;
import com.zalmevel.teams.domain.safety.CaLoginDto;
import com.zalmevel.teams.domain.safety.ContractLockDto;
import com.zalmevel.teams.domain.safety.DynamicPwdDto;
import com.zalmevel.teams.domain.safety.DynamicTokenDto;
import com.zalmevel.teams.domain.safety.MobileTokenDto;
import com.zalmevel.teams.domain.safety.PcScanLoginDto;
import com.zalmevel.teams.domain.safety.SafetyAuxiliaryLogin;
import com.zalmevel.teams.domain.safety.SecondCheckDto;
import com.zalmevel.teams.domain.safety.enums.ItemTypeEnums;
import com.zalmevel.teams.domain.safety.enums.SafetySettingTypeEnums;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SendCheckConfigService {

    /**
     * Cache client used only for the read in querySecondCheckConfig; nothing in this class writes
     * to the cache, so the settings must be stored under the same key elsewhere.
     */
    @Autowired
    private MemcacheClient<String> memcacheClient;

    /**
     * 查询二次验证方式配置
     */
    public AuxiliaryConfigDto querySecondCheckConfig(String tenantKey) {
        // Stays null when the cache has nothing, so callers get null rather than an empty config
        // on a miss.
        AuxiliaryConfigDto configDto = null;
        // The literal 3 is appended as text right after the tenant key, so tenant "t1" reads the
        // key "Basic_SafetyAuxiliaryLoginCacheKey_t13".
        String json = memcacheClient.get("Basic_SafetyAuxiliaryLoginCacheKey_" + tenantKey + 3);
        // Spring's isEmpty treats both a missing entry (null) and an empty string as a miss, and
        // either case skips parsing.
        if (!StringUtils.isEmpty(json)) {
            // Parses a JSON array into one SafetyAuxiliaryLogin per stored setting; the JSON "[]"
            // gives an empty list and so a non-null DTO with no sub-DTOs filled.
            List<SafetyAuxiliaryLogin> auxiliaryLoginList = JSON.parseArray(json, SafetyAuxiliaryLogin.class);
            configDto = changeSettingToDto(auxiliaryLoginList);
        }
        // Returns either null on a cache miss or the DTO built from the cached settings.
        return configDto;
    }

    /**
     * 改变设置项格式
     */
    private AuxiliaryConfigDto changeSettingToDto(List<SafetyAuxiliaryLogin> auxiliaryLoginList) {

        // Created before any grouping, so input with no recognised item type still returns this
        // object, with every sub-DTO left at its constructor default.
        AuxiliaryConfigDto configDto = new AuxiliaryConfigDto();
        // Buckets records by their integer item type while keeping list order inside each bucket;
        // a record whose getItemType returns null makes groupingBy throw a NullPointerException.
        Map<Integer, List<SafetyAuxiliaryLogin>> itemTypeGroup = auxiliaryLoginList.stream().collect(Collectors
                .groupingBy(SafetyAuxiliaryLogin::getItemType));
        // Each key appears once in the grouped map, so every branch below runs at most once and
        // each sub-DTO setter is called at most once.
        Set<Map.Entry<Integer, List<SafetyAuxiliaryLogin>>> entries = itemTypeGroup.entrySet();
        for (Map.Entry<Integer, List<SafetyAuxiliaryLogin>> map : entries) {
            Integer itemType = map.getKey();
            // groupingBy never makes an empty bucket, so this list always holds at least one
            // record.
            List<SafetyAuxiliaryLogin> valueList = map.getValue();
            // 动态密码
            if (itemType.equals(ItemTypeEnums.DYNAMIC_PASSWORD_PROTECTION.ordinal())) {
                // Any setting record missing from valueList leaves the matching field at whatever
                // DynamicPwdDto's constructor sets, because ifPresent does nothing on an empty
                // Optional.
                DynamicPwdDto dynamicPwdDto = new DynamicPwdDto();
                //作为登录验证的辅助验证
                Optional<SafetyAuxiliaryLogin> first1 = valueList.stream().filter(s -> SafetySettingTypeEnums.USED_AS_LOGIN_ASSISTANT_VERIFICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                // The setting type is matched case-insensitively against the enum constant's name,
                // and findFirst keeps only the earliest matching record, so later duplicates are
                // ignored.
                first1.ifPresent(s -> dynamicPwdDto.setAllowLoginSupCheck(s.getEnableSetting()));
                //默认启用方式
                Optional<SafetyAuxiliaryLogin> first2 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_ENABLING_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first2.ifPresent(s -> dynamicPwdDto.setDefaultEnable(s.getEnableSetting()));
                //动态密码长度
                Optional<SafetyAuxiliaryLogin> first3 = valueList.stream().filter(s -> SafetySettingTypeEnums.DYNAMIC_PASSWORD_LENGTH.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                // The length comes from its own getter rather than getEnableSetting; each setting
                // type carries its value in a different field of the same record type.
                first3.ifPresent(s -> dynamicPwdDto.setDynamicPwdLength(s.getDynamicPwdLength()));
                //动态密码内容
                Optional<SafetyAuxiliaryLogin> first4 = valueList.stream().filter(s -> SafetySettingTypeEnums.DYNAMIC_PASSWORD_CONTENT.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first4.ifPresent(s -> dynamicPwdDto.setDynamicPwdContent(s.getDynamicPwdContent()));
                //有效期
                Optional<SafetyAuxiliaryLogin> first5 = valueList.stream().filter(s -> SafetySettingTypeEnums.THE_PERIOD_OF_VALIDITY.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                // The validity period is read from getPeriodValidity and stored under the DTO's
                // validity field.
                first5.ifPresent(s -> dynamicPwdDto.setValidity(s.getPeriodValidity()));
                //登录是否需要密码
                Optional<SafetyAuxiliaryLogin> first6 = valueList.stream().filter(s -> SafetySettingTypeEnums.THE_LOGIN_PASSWORD_IS_REQUIRED.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first6.ifPresent(s -> dynamicPwdDto.setNeedPwdWhenLogin(s.getEnableSetting()));
                //是否允许用作二次验证
                Optional<SafetyAuxiliaryLogin> first7 = valueList.stream().filter(s -> SafetySettingTypeEnums.ALLOWS_FOR_SECONDARY_AUTHENTICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first7.ifPresent(s -> dynamicPwdDto.setAllowSecondCheck(s.getEnableSetting()));
                // One ALLOWS_FOR_SECONDARY_AUTHENTICATION record fills two fields: whether the
                // method is allowed at all, and whether it is the default second check.
                first7.ifPresent(s -> dynamicPwdDto.setAsDefaultSecondCheck(s.getSecondCheckDefault()));
                //时限内免密期限
                Optional<SafetyAuxiliaryLogin> first8 = valueList.stream().filter(s -> SafetySettingTypeEnums.AVOID_TIGHT_TIME.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first8.ifPresent(s -> dynamicPwdDto.setAvoidPwdTime(s.getAvoidPwdTime()));
                // Attached only after every lookup has run, so the config holds the fully
                // populated object.
                configDto.setDynamicPwdDto(dynamicPwdDto);
            }
            // 动态令牌
            else if (itemType.equals(ItemTypeEnums.THE_DYNAMIC_TOKEN.ordinal())) {
                // Dynamic tokens read only four of the dynamic password's eight setting types;
                // length, content, validity and the login-password flag are not looked up here.
                DynamicTokenDto dynamicTokenDto = new DynamicTokenDto();
                //作为登录验证的辅助验证
                Optional<SafetyAuxiliaryLogin> first1 = valueList.stream().filter(s -> SafetySettingTypeEnums.USED_AS_LOGIN_ASSISTANT_VERIFICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first1.ifPresent(s -> dynamicTokenDto.setAllowLoginSupCheck(s.getEnableSetting()));
                //默认启用方式
                Optional<SafetyAuxiliaryLogin> first2 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_ENABLING_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first2.ifPresent(s -> dynamicTokenDto.setDefaultEnable(s.getEnableSetting()));
                //是否允许用作二次验证
                Optional<SafetyAuxiliaryLogin> first7 = valueList.stream().filter(s -> SafetySettingTypeEnums.ALLOWS_FOR_SECONDARY_AUTHENTICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first7.ifPresent(s -> dynamicTokenDto.setAllowSecondCheck(s.getEnableSetting()));
                first7.ifPresent(s -> dynamicTokenDto.setAsDefaultSecondCheck(s.getSecondCheckDefault()));
                //时限内免密期限
                Optional<SafetyAuxiliaryLogin> first8 = valueList.stream().filter(s -> SafetySettingTypeEnums.AVOID_TIGHT_TIME.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first8.ifPresent(s -> dynamicTokenDto.setAvoidPwdTime(s.getAvoidPwdTime()));
                configDto.setDynamicTokenDto(dynamicTokenDto);
            }
            // 二次验证密码
            else if (itemType.equals(ItemTypeEnums.SECOND_AUTHENTICATION_PASSWORD.ordinal())) {
                // The second-check password type reads only the password-free time window; all
                // other setting records in its group are ignored.
                SecondCheckDto secondCheckDto = new SecondCheckDto();
                //时限内免密期限
                Optional<SafetyAuxiliaryLogin> first8 = valueList.stream().filter(s -> SafetySettingTypeEnums.AVOID_TIGHT_TIME.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first8.ifPresent(s -> secondCheckDto.setAvoidPwdTime(s.getAvoidPwdTime()));
                configDto.setSecondCheckDto(secondCheckDto);
            }
            // CA扫码登录
            else if (itemType.equals(ItemTypeEnums.CA_SCAN_CODE_FOR_LOGIN.ordinal())) {
                // CA scan login reads no AVOID_TIGHT_TIME record, so its DTO never gets a
                // password-free time window from this method.
                CaLoginDto caLoginDto = new CaLoginDto();
                //作为登录验证的辅助验证
                Optional<SafetyAuxiliaryLogin> first1 = valueList.stream().filter(s -> SafetySettingTypeEnums.USED_AS_LOGIN_ASSISTANT_VERIFICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first1.ifPresent(s -> caLoginDto.setAllowLoginSupCheck(s.getEnableSetting()));
                //默认启用方式
                Optional<SafetyAuxiliaryLogin> first2 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_ENABLING_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first2.ifPresent(s -> caLoginDto.setDefaultEnable(s.getEnableSetting()));
                //是否允许用作二次验证
                Optional<SafetyAuxiliaryLogin> first7 = valueList.stream().filter(s -> SafetySettingTypeEnums.ALLOWS_FOR_SECONDARY_AUTHENTICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first7.ifPresent(s -> caLoginDto.setAllowSecondCheck(s.getEnableSetting()));
                first7.ifPresent(s -> caLoginDto.setAsDefaultSecondCheck(s.getSecondCheckDefault()));
                configDto.setCaLoginDto(caLoginDto);
            }
            //契约锁
            else if (itemType.equals(ItemTypeEnums.CONTRACT_LOCK.ordinal())) {
                // The contract lock type reads nine setting types, more than any other branch,
                // including its connection settings.
                ContractLockDto contractLockDto = new ContractLockDto();
                //作为登录验证的辅助验证
                Optional<SafetyAuxiliaryLogin> first1 = valueList.stream().filter(s -> SafetySettingTypeEnums.USED_AS_LOGIN_ASSISTANT_VERIFICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first1.ifPresent(s -> contractLockDto.setAllowLoginSupCheck(s.getEnableSetting()));
                //认证方式
                Optional<SafetyAuxiliaryLogin> first2 = valueList.stream().filter(s -> SafetySettingTypeEnums.AUTHENTICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                // Supported authentication ways and the default way come from two separate records
                // with different setting types.
                first2.ifPresent(s -> contractLockDto.setAuthWay(s.getAuthWays()));
                //默认认证模式
                Optional<SafetyAuxiliaryLogin> first3 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_AUTHENTICATION_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first3.ifPresent(s -> contractLockDto.setDefaultAuthWay(s.getDefaultAuthWays()));
                //默认启用方式
                Optional<SafetyAuxiliaryLogin> first4 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_ENABLING_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first4.ifPresent(s -> contractLockDto.setDefaultEnable(s.getEnableSetting()));
                //是否允许用作二次验证
                Optional<SafetyAuxiliaryLogin> first5 = valueList.stream().filter(s -> SafetySettingTypeEnums.ALLOWS_FOR_SECONDARY_AUTHENTICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first5.ifPresent(s -> contractLockDto.setAllowSecondCheck(s.getEnableSetting()));
                first5.ifPresent(s -> contractLockDto.setAsDefaultSecondCheck(s.getSecondCheckDefault()));
                //时限内免密期限
                Optional<SafetyAuxiliaryLogin> first6 = valueList.stream().filter(s -> SafetySettingTypeEnums.AVOID_TIGHT_TIME.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first6.ifPresent(s -> contractLockDto.setAvoidPwdTime(s.getAvoidPwdTime()));

                //云平台地址
                Optional<SafetyAuxiliaryLogin> first7 = valueList.stream().filter(s -> SafetySettingTypeEnums.CLOUD_SERVICE_ADDRESS.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                // The cloud address, app key and app key secret are each copied as-is from their
                // own record's dedicated getter.
                first7.ifPresent(s -> contractLockDto.setCloudServiceAddr(s.getCloudServiceAddr()));

                //企业appKey
                Optional<SafetyAuxiliaryLogin> first8 = valueList.stream().filter(s -> SafetySettingTypeEnums.ENTERPRISE_APPKEY.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first8.ifPresent(s -> contractLockDto.setCompanyAppKey(s.getCompanyAppKey()));

                //appkey密钥
                Optional<SafetyAuxiliaryLogin> first9 = valueList.stream().filter(s -> SafetySettingTypeEnums.APPKEY_KEY.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first9.ifPresent(s -> contractLockDto.setAppKeySecret(s.getAppKeySecret()));
                configDto.setContractLockDto(contractLockDto);
            }
            // PC扫码强制登录
            else if (itemType.equals(ItemTypeEnums.FORCIBLY_SCAN_CODE_FOR_LOGIN_ON_THE_PC.ordinal())) {
                // PC scan login reads only the login-assist and default-enable flags; the
                // ALLOWS_FOR_SECONDARY_AUTHENTICATION and AVOID_TIGHT_TIME records are not looked
                // up.
                PcScanLoginDto pcScanLoginDto = new PcScanLoginDto();
                //作为登录验证的辅助验证
                Optional<SafetyAuxiliaryLogin> first1 = valueList.stream().filter(s -> SafetySettingTypeEnums.USED_AS_LOGIN_ASSISTANT_VERIFICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first1.ifPresent(s -> pcScanLoginDto.setAllowLoginSupCheck(s.getEnableSetting()));
                //默认启用方式
                Optional<SafetyAuxiliaryLogin> first2 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_ENABLING_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first2.ifPresent(s -> pcScanLoginDto.setDefaultEnable(s.getEnableSetting()));
                configDto.setPcScanLoginDto(pcScanLoginDto);
            }
            // 手机令牌
            else if (itemType.equals(ItemTypeEnums.MOBILE_TOKEN.ordinal())) {
                // Mobile token uses the same four lookups as the dynamic token branch, copied into
                // MobileTokenDto.
                MobileTokenDto mobileTokenDto = new MobileTokenDto();
                //作为登录验证的辅助验证
                Optional<SafetyAuxiliaryLogin> first1 = valueList.stream().filter(s -> SafetySettingTypeEnums.USED_AS_LOGIN_ASSISTANT_VERIFICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first1.ifPresent(s -> mobileTokenDto.setAllowLoginSupCheck(s.getEnableSetting()));
                //默认启用方式
                Optional<SafetyAuxiliaryLogin> first2 = valueList.stream().filter(s -> SafetySettingTypeEnums.DEFAULT_ENABLING_MODE.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first2.ifPresent(s -> mobileTokenDto.setDefaultEnable(s.getEnableSetting()));
                //是否允许用作二次验证
                Optional<SafetyAuxiliaryLogin> first7 = valueList.stream().filter(s -> SafetySettingTypeEnums.ALLOWS_FOR_SECONDARY_AUTHENTICATION.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first7.ifPresent(s -> mobileTokenDto.setAllowSecondCheck(s.getEnableSetting()));
                first7.ifPresent(s -> mobileTokenDto.setAsDefaultSecondCheck(s.getSecondCheckDefault()));
                //时限内免密期限
                Optional<SafetyAuxiliaryLogin> first8 = valueList.stream().filter(s -> SafetySettingTypeEnums.AVOID_TIGHT_TIME.name().equalsIgnoreCase(s.getSettingType())).findFirst();
                first8.ifPresent(s -> mobileTokenDto.setAvoidPwdTime(s.getAvoidPwdTime()));
                configDto.setMobileTokenDto(mobileTokenDto);
            }
        }

        // Item types with no records, or with integers that match no branch, leave their sub-DTO
        // unset in the returned config.
        return configDto;
    }

}
