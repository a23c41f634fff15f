/*
 * Runs against the full application context to check four HR setting caches: general HR config,
 * the list of organisations with quotas, per-organisation quota config, and dismissal settings.
 * Each test seeds hrServer through its put methods, reads through a cache, changes the server, and
 * reads again to show that the cached answer wins until an explicit remove. Redis is reached
 * through BaseCache in region hr, and some tests inspect or rewrite raw entries to show the key
 * layout and how entries are reinterpreted.
 */
package com.zalmevel.app.hr;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.stubs.hr.RemoteHrCommonServiceStandIn;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.hrapp.cache.HrCfgCache;
import com.zalmevel.teams.hrapp.cache.dismiss.HrComDismissCache;
import com.zalmevel.teams.hrapp.cache.est.HrComEstCfgCache;
import com.zalmevel.teams.hrapp.cache.est.HrComEstOrgCfgCache;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryParam;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryResult;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 005's HR setting caches in the running program: Redis (BaseCache) first, else the HR server (its stand-in),
 * whose answer is kept until the entry is removed.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class HrSettingCachesTest {

    @Autowired
    HrCfgCache hrCfgCache;

    @Autowired
    HrComEstOrgCfgCache estOrgCfgCache;

    @Autowired
    HrComEstCfgCache estCfgCache;

    @Autowired
    HrComDismissCache dismissCache;

    @Autowired
    RemoteHrCommonServiceStandIn hrServer;

    @Autowired
    RemoteTenantService tenantServer;

    @Autowired
    BaseCache baseCache;

    /**
     * System.nanoTime makes each key new, so Redis entries left by earlier tests or runs cannot
     * answer for this one.
     */
    private static String newTenant() {
        return "HrCache" + System.nanoTime();
    }

    @Test
    void hrSettingsAreCachedAndNeedTheHrModule() {
        String tenant = newTenant();
        hrServer.putHrCfg(tenant, "contractRequiredField", "name,idNo");
        assertThat(hrCfgCache.contractRequiredField(tenant)).containsExactly("name", "idNo");
        hrServer.putHrCfg(tenant, "contractRequiredField", "name");
        // The server now says name only, yet the old list comes back; the upper-cased tenant still
        // finds the same entry because the key is lower-cased.
        assertThat(hrCfgCache.contractRequiredField(tenant.toUpperCase())).containsExactly("name", "idNo");
        // The raw entry is the comma-joined string, stored under hr:cfg:<lower-cased
        // tenant>:<setting>, which contractRequiredField splits into a list.
        assertThat((Object) baseCache.get("hr", "hr:cfg:" + tenant.toLowerCase() + ":contractRequiredField")).isEqualTo("name,idNo");
        // Removing the entry makes the next read go back to the server and pick up the changed
        // value.
        hrCfgCache.removeCache(tenant, "contractRequiredField");
        assertThat(hrCfgCache.contractRequiredField(tenant)).containsExactly("name");
        // a setting the server lacks is no value, and is not cached
        assertThat(hrCfgCache.getCache(tenant, "empChangeDetach")).isNull();
        hrServer.putHrCfg(tenant, "empChangeDetach", "1");
        // Since the missing setting was not cached, a value put afterwards is seen at once with no
        // remove.
        assertThat(hrCfgCache.openEmpChangeDetach(tenant)).isTrue();

        // the quota switch is on only for a tenant that pays for the HR module
        hrServer.putHrCfg(tenant, "hrCfgEst", "1");
        // The setting is 1, but the tenant service has no record of this tenant paying for hr, so
        // the switch stays off.
        assertThat(hrCfgCache.openEst(tenant)).isFalse();
        TenantImpl paying = new TenantImpl();
        paying.setTenantKey(tenant);
        paying.setPayModuleName(Collections.singletonList("hr"));
        tenantServer.register(paying);
        // No removeCache was needed: the earlier false answer was not kept once the tenant was
        // registered as paying.
        assertThat(hrCfgCache.openEst(tenant)).isTrue();
    }

    @Test
    void quotaConfigurationsAreCachedPerOrganisation() {
        String tenant = newTenant();
        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setOrgId(1L).setEstCount(3).setOverCtrl("STRONG"));
        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setOrgId(2L).setEstCount(4).setOverCtrl("WEAK"));
        // Both organisations seeded so far are listed; the order is not fixed.
        assertThat(estOrgCfgCache.getEstOrgIdList(tenant)).containsExactlyInAnyOrder(1L, 2L);
        // Configurations come back in the order of the requested ids: 3 for organisation 1, then 4
        // for organisation 2.
        assertThat(estCfgCache.getEstOrgCfgList(tenant, Arrays.asList(1L, 2L))).extracting(HrComEstCfgCacheDto::getEstCount).containsExactly(3, 4);

        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setOrgId(1L).setEstCount(9).setOverCtrl("STRONG"));
        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setOrgId(3L).setEstCount(5).setOverCtrl("WEAK"));
        // cached: today's organisations and this month's configurations; organisation 3 is fetched for itself
        assertThat(estOrgCfgCache.getEstOrgIdList(tenant)).containsExactlyInAnyOrder(1L, 2L);
        // Organisation 1 still shows its cached count of 3, not 9, while organisation 3, never
        // cached, is loaded from the server with 5; results follow the requested id order.
        assertThat(estCfgCache.getEstOrgCfgList(tenant, Arrays.asList(1L, 3L)))
                .extracting(HrComEstCfgCacheDto::getOrgId, HrComEstCfgCacheDto::getEstCount)
                .containsExactly(tuple(1L, 3), tuple(3L, 5));
        // An empty id list gives an empty list.
        assertThat(estCfgCache.getEstOrgCfgList(tenant, Collections.emptyList())).isEmpty();

        estOrgCfgCache.removeByTenantKey(tenant);
        estCfgCache.removeByTenantKeyAndOrgIdList(tenant, Collections.singletonList(1L));
        // After both removes, the organisation list is reloaded and now includes 3, and
        // organisation 1 reads the server's new count of 9.
        assertThat(estOrgCfgCache.getEstOrgIdList(tenant)).containsExactlyInAnyOrder(1L, 2L, 3L);
        assertThat(estCfgCache.getEstOrgCfgList(tenant, Collections.singletonList(1L)).get(0).getEstCount()).isEqualTo(9);
    }

    /**
     * Builds the per-language name maps the server answers with: key 7 holds the first text and
     * key 8 the second, each under item id 1.
     */
    private static Map<Integer, Map<String, String>> names(String chinese, String english) {
        Map<Integer, Map<String, String>> names = new HashMap<>();
        names.put(7, Collections.singletonMap("1", chinese));
        names.put(8, Collections.singletonMap("1", english));
        return names;
    }

    @Test
    void dismissSettingsAreCachedInTheCallersLanguage() {
        String tenant = newTenant();
        hrServer.putDismissSetting(tenant, new HrDismissSettingQueryResult().setDismissTypeMultiAllLangMap(names("主动离职", "Resigned"))
                .setDismissReasonMultiAllLangMap(names("个人原因", "Personal"))
                .setDismissTypeReasonMap(Collections.singletonMap("1", Collections.singletonList("1"))));
        HrDismissSettingQueryParam param = new HrDismissSettingQueryParam().setCurrentEmployeeId(1L);
        // The first read loads from the server and resolves names for language 7, the language
        // used for this caller.
        HrDismissSettingQueryResult loaded = dismissCache.queryHrDismissSettingData(param, tenant);
        assertThat(loaded.getLangId()).isEqualTo(7);
        assertThat(loaded.getHrDismissTypeMap()).containsEntry("1", "主动离职");
        assertThat(loaded.getDismissTypeReasonMap()).containsEntry("1", Collections.singletonList("1"));

        // an entry cached in another language is read in the caller's
        String key = "dismiss:" + tenant.toLowerCase() + ":" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Rewrites the stored entry as if it had been cached for language 8, with English names in
        // the resolved maps.
        HrDismissSettingQueryResult english = JsonUtil.parseObject((String) baseCache.get("hr", key), HrDismissSettingQueryResult.class)
                .setLangId(8).setHrDismissTypeMap(Collections.singletonMap("1", "Resigned")).setHrDismissReasonMap(Collections.singletonMap("1", "Personal"));
        baseCache.set("hr", key, JsonUtil.toJsonString(english));
        // The read rebuilds the resolved names for language 7 from the all-language maps in the
        // entry, while the type-to-reason map comes through unchanged.
        HrDismissSettingQueryResult swapped = dismissCache.queryHrDismissSettingData(param, tenant);
        assertThat(swapped.getHrDismissTypeMap()).containsEntry("1", "主动离职");
        assertThat(swapped.getHrDismissReasonMap()).containsEntry("1", "个人原因");
        List<String> reasons = swapped.getDismissTypeReasonMap().get("1");
        assertThat(reasons).containsExactly("1");
    }
}
