/*
 * Boots the whole application on a random port and checks two things in it. First, the
 * second-check configuration service builds an AuxiliaryConfigDto from a JSON list of rows that
 * the test writes into memcache for one tenant. Second, the bean injected for the online-count
 * interface is its default implementation. The first test seeds the cache directly through
 * MemcacheClient, so it depends on the exact key the service reads. Each run uses a fresh tenant
 * key, so no earlier entry can answer.
 */
package com.zalmevel.app.basic;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.domain.online.RemoteBasicOnlineService;
import com.zalmevel.teams.domain.online.RemoteDefaultBasicOnlineService;
import com.zalmevel.teams.domain.safety.AuxiliaryConfigDto;
import com.zalmevel.teams.domain.safety.enums.ItemTypeEnums;
import com.zalmevel.teams.domain.secondcheck.SendCheckConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 015's basic module in the running program: the second-check settings read from the cache, and the
 * online-count contract answered by its default.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BasicModuleTest {

    @Autowired
    SendCheckConfigService sendCheckConfigService;

    @Autowired
    MemcacheClient<String> memcacheClient;

    @Autowired
    RemoteBasicOnlineService basicOnlineService;

    /**
     * Builds one cached row by copying the given values into a mutable map, then adding the item
     * type as the enum's ordinal and the setting type as a string. The stored JSON therefore
     * carries the item as a number, and reordering the ItemTypeEnums constants would change what
     * each row means. For example, row(MOBILE_TOKEN, "AVOID_TIGHT_TIME", Map.of("avoidPwdTime",
     * 30)) yields the three keys avoidPwdTime, itemType and settingType.
     */
    static Map<String, Object> row(ItemTypeEnums item, String settingType, Map<String, Object> values) {
        Map<String, Object> row = new HashMap<>(values);
        row.put("itemType", item.ordinal());
        row.put("settingType", settingType);
        return row;
    }

    @Test
    void secondCheckSettingsAreReadFromTheTenantsCachedList() {
        // A random tenant means the cache starts with no entry for it, which the null check on the
        // next line relies on.
        String tenant = "basic-" + UUID.randomUUID();
        assertThat(sendCheckConfigService.querySecondCheckConfig(tenant)).isNull();

        // The same enableSetting key appears under three setting types, and the assertions below
        // expect each one to surface in a different DTO field. The mapping from keys to fields
        // therefore goes by settingType as well as by key.
        List<Map<String, Object>> rows = List.of(
                row(ItemTypeEnums.DYNAMIC_PASSWORD_PROTECTION, "used_as_login_assistant_verification", Map.of("enableSetting", 1)),
                row(ItemTypeEnums.DYNAMIC_PASSWORD_PROTECTION, "DYNAMIC_PASSWORD_LENGTH", Map.of("dynamicPwdLength", 6)),
                row(ItemTypeEnums.DYNAMIC_PASSWORD_PROTECTION, "ALLOWS_FOR_SECONDARY_AUTHENTICATION", Map.of("enableSetting", 1, "secondCheckDefault", 0)),
                row(ItemTypeEnums.CONTRACT_LOCK, "CLOUD_SERVICE_ADDRESS", Map.of("cloudServiceAddr", "http://127.0.0.1:9182")),
                row(ItemTypeEnums.CONTRACT_LOCK, "AUTHENTICATION", Map.of("authWays", "face,sms")),
                row(ItemTypeEnums.FORCIBLY_SCAN_CODE_FOR_LOGIN_ON_THE_PC, "DEFAULT_ENABLING_MODE", Map.of("enableSetting", 1)),
                row(ItemTypeEnums.MOBILE_TOKEN, "AVOID_TIGHT_TIME", Map.of("avoidPwdTime", 30)));
        // the key is the prefix, the tenant and the digit 3
        memcacheClient.set("Basic_SafetyAuxiliaryLoginCacheKey_" + tenant + 3, JSON.toJSONString(rows), 60);

        // The cached JSON is read and converted into the DTO on this call, within the 60-second
        // expiry given to the entry.
        AuxiliaryConfigDto config = sendCheckConfigService.querySecondCheckConfig(tenant);
        assertThat(config.getDynamicPwdDto().getAllowLoginSupCheck()).isEqualTo(1);
        assertThat(config.getDynamicPwdDto().getDynamicPwdLength()).isEqualTo(6);
        assertThat(config.getDynamicPwdDto().getAllowSecondCheck()).isEqualTo(1);
        assertThat(config.getDynamicPwdDto().getAsDefaultSecondCheck()).isZero();
        // No row supplied a validity value, so the field stays null rather than taking a default.
        assertThat(config.getDynamicPwdDto().getValidity()).isNull();
        assertThat(config.getContractLockDto().getCloudServiceAddr()).isEqualTo("http://127.0.0.1:9182");
        assertThat(config.getContractLockDto().getAuthWay()).isEqualTo("face,sms");
        assertThat(config.getPcScanLoginDto().getDefaultEnable()).isEqualTo(1);
        assertThat(config.getMobileTokenDto().getAvoidPwdTime()).isEqualTo(30);
        // methods with no rows stay unset
        assertThat(config.getDynamicTokenDto()).isNull();
        assertThat(config.getCaLoginDto()).isNull();
        assertThat(config.getSecondCheckDto()).isNull();
    }

    @Test
    void theOnlineCountContractIsAnsweredByItsDefault() {
        // No remote online server runs here, so the bean wired for the interface is the default
        // implementation, and its count for the "pc" type is null.
        assertThat(basicOnlineService).isInstanceOf(RemoteDefaultBasicOnlineService.class);
        assertThat(basicOnlineService.sysOnlineCount("pc")).isNull();
    }
}
