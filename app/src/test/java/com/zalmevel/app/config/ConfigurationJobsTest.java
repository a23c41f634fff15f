package com.zalmevel.app.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.basecommon.param.ConfigQueryParam;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.component.utils.cache.CacheManager;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.stubs.module.RemoteSyncSettingServiceStandIn;
import com.zalmevel.teams.adapter.RemoteCommentShareServiceAdapter;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.domain.configuration.ConfigExt;
import com.zalmevel.teams.domain.configuration.SimpleConfiguration;
import com.zalmevel.teams.domain.configuration.SyncSetting;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.service.config.CommonConfigurationDao;
import com.zalmevel.teams.service.config.CommonConfigurationService;
import com.zalmevel.teams.service.config.extend.CommonConfigExtServiceImpl;
import com.zalmevel.teams.service.configuration.SimpleConfigurationService;
import com.zalmevel.teams.service.relevance.CommonRelevanceService;
import com.zalmevel.teams.service.syncsettring.LocalToSyncSettingService;
import com.zalmevel.teams.service.syncsettring.statics.SyncSettingCacheName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 013's jobs in the running program, against MariaDB and the Redis cache: tenant settings read
 * through the cache with the watermark filled from the HRM tables, module settings and relevance
 * permissions (through 001's relevances and comment-share provider), sync settings and a user's
 * setting from the servers.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ConfigurationJobsTest {

    @Autowired
    CommonConfigurationService configurations;

    @Autowired
    CommonConfigurationDao configurationDao;

    @Autowired
    CommonConfigExtServiceImpl configExts;

    @Autowired
    CommonRelevanceService relevances;

    @Autowired
    RemoteCommentShareServiceAdapter commentShares;

    @Autowired
    LocalToSyncSettingService syncSettings;

    @Autowired
    RemoteSyncSettingServiceStandIn syncServer;

    @Autowired
    SimpleConfigurationService userConfigurations;

    @Autowired
    CacheManager cacheManager;

    @Autowired
    JdbcTemplate jdbc;

    /**
     * Each test instance gets a newly generated tenant key, so rows and cache entries left by
     * other tests or runs do not share it and no data cleanup is done.
     */
    final String tenant = "cfg" + IdGenerator.generate();

    /**
     * Id of the signed-in employee. It also owns the personal settings and is the HRM employee row
     * used in the watermark test.
     */
    final long employee = IdGenerator.generate();

    @BeforeEach
    void signedInEmployeeOfANewTenant() {
        // The tenant is set both on the RPC context and inside the principal built below, and
        // signedOut resets both.
        TenantRpcContext.setTargetTenantKey(tenant);
        SimpleEmployee user = new SimpleEmployee(employee);
        user.setTenantKey(tenant);
        user.setUsername("Wang Wu");
        TenantImpl userTenant = new TenantImpl();
        userTenant.setTenantKey(tenant);
        // The empty list is the authority set. Passing authorities to this constructor marks the
        // token as authenticated.
        TeamsUserDetails details = new TeamsUserDetails(user, userTenant, List.of());
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(details, null, List.of()));
    }

    @AfterEach
    void signedOut() {
        SecurityContextHolder.clearContext();
        TenantRpcContext.setTargetTenantKey(null);
    }

    /**
     * Builds an unsaved setting. The tests pass null as the employee id for tenant-wide settings
     * and the employee's id for personal ones.
     */
    static SimpleConfiguration setting(String key, String value, Long employeeId) {
        SimpleConfiguration setting = new SimpleConfiguration();
        setting.setConfigKey(key);
        setting.setConfigValue(value);
        if (employeeId != null) {
            setting.setEmployee(new SimpleEmployee(employeeId));
        }
        return setting;
    }

    /**
     * Returns the value of the wmText entry among the tenant-wide settings. get() throws if no
     * such entry exists, which fails the test instead of yielding null.
     */
    String watermark() {
        return configurations.findGlobalConfig().stream().filter(c -> "wmText".equals(c.getConfigKey())).findFirst().get().getConfigValue();
    }

    @Test
    void globalSettingsAreReadThroughTheCacheWithTheWatermarkFilledAndASaveClearsIt() {
        // Two departments: Sales sits under the head office, and both name the head office as
        // their subcompany, so each department placeholder has a row to resolve to.
        long top = IdGenerator.generate(), sales = IdGenerator.generate();
        jdbc.update("insert into hrm_department (id, tenant_key, name, parent, subcompany_id) values (?, ?, 'Head office', null, ?), (?, ?, 'Sales', ?, ?)",
                top, tenant, top, sales, tenant, top, top);
        jdbc.update("insert into hrm_employee (id, tenant_key, username, job_num, department) values (?, ?, 'Wang Wu', 'J-7', ?)", employee, tenant, sales);
        // The cache entry named SimpleConfigurationCacheEnable is set to true before the first
        // read, because the cached-read assertion below depends on it.
        cacheManager.setCache("SimpleConfigurationCacheEnable", Boolean.TRUE);

        configurations.saveConfigs(List.of(setting("wmText", "$HRM_Name|$HRM_Num|$HRM_Department|$HRM_SecondDepartment|$HRM_BelongSubDepartment|$HRM_CurrentOperatorId", null)));
        // Worked example: the name and job number come from the employee row, and Sales comes from
        // the employee's department. Head office fills both the second-level department and the
        // subcompany placeholders, and the current-operator placeholder becomes the employee id.
        assertThat(watermark()).isEqualTo("Wang Wu|J-7|Sales|Head office|Head office|" + employee);

        // the second read comes from the cache: a change behind the service's back does not show
        jdbc.update("update common_configuration set config_value = 'changed' where tenant_key = ? and config_key = 'wmText'", tenant);
        // Only the prefix is checked: the row now holds 'changed', but the value still comes from
        // the first, filled read.
        assertThat(watermark()).startsWith("Wang Wu|J-7");

        // a save (of the existing key: an update) clears the tenant's entry
        configurations.saveConfigs(List.of(setting("wmText", "$HRM_Num", null)));
        // After the save the value is read and filled again, leaving just the job number.
        assertThat(watermark()).isEqualTo("J-7");
        // A single row for the tenant shows that the second save updated the wmText row rather
        // than inserting another.
        assertThat(jdbc.queryForObject("select count(*) from common_configuration where tenant_key = ?", Integer.class, tenant)).isOne();
    }

    @Test
    void oneStatementDeletesByIdAloneOrWithinTheTenant() {
        // Two personal settings for the signed-in employee. Their generated ids are then looked up
        // by key.
        configurations.saveConfigs(List.of(setting("a", "1", employee), setting("b", "2", employee)));
        Long a = configurations.getConfigs(employee, "a").get(0).getId();
        Long b = configurations.getConfigs(employee, "b").get(0).getId();

        // A delete under another tenant key matches nothing, so the setting remains. The same id
        // with the right tenant then removes it.
        configurations.delete(a, "another-tenant");
        assertThat(configurations.getConfigs(employee, "a")).hasSize(1);
        configurations.delete(a, tenant);
        assertThat(configurations.getConfigs(employee, "a")).isEmpty();
        // The DAO's delete takes only the id and still removes the row.
        configurationDao.delete(b);
        assertThat(configurations.getConfigs(employee, "b")).isEmpty();
    }

    /**
     * Saves the task module's rel_permission extension with the given value. The signed-in
     * employee is recorded as the user who set it, as the first test's assertion shows.
     */
    void relevancePermission(String value) {
        ConfigExt ext = new ConfigExt();
        ext.setConfigKey("rel_permission");
        ext.setModule("task");
        ext.setConfigValue(value);
        ConfigQueryParam param = new ConfigQueryParam();
        param.setConfigExt(ext);
        param.setCurrentUser(new SimpleEmployee(employee));
        configExts.saveModuleConfigExt(param, tenant);
    }

    @Test
    void aRelevanceOpensItsTargetAsTheModuleSettingsAndPermissionsSay() {
        long doc = IdGenerator.generate(), task = IdGenerator.generate();
        relevancePermission("0");
        assertThat(configExts.queryConfigExtByModule("rel_permission", "task", tenant).getUserId()).isEqualTo(employee);
        // With permission value "0" and no relevance linking the two ids, the document-to-task
        // check answers false.
        assertThat(configurations.queryConfigExtByModule(doc, "document", task, "task", tenant)).isFalse();

        SimpleRelevance relevance = new SimpleRelevance();
        relevance.setObjectId(doc);
        relevance.setObjectModule("document");
        relevance.setTargetId(task);
        relevance.setTargetModule("task");
        relevances.create(relevance);
        // A relevance alone is not enough while the module setting is "0".
        assertThat(configurations.queryConfigExtByModule(doc, "document", task, "task", tenant)).isFalse();
        relevancePermission("1");
        // Saving again replaces the value rather than adding a second row, so only "1" is listed.
        assertThat(configExts.queryConfigExts("rel_permission", tenant)).extracting(ConfigExt::getConfigValue).containsExactly("1");
        assertThat(configurations.queryConfigExtByModule(doc, "document", task, "task", tenant)).isTrue();
        // The check depends on the target module: the same ids with blog as the target answer
        // false.
        assertThat(configurations.queryConfigExtByModule(doc, "document", task, "blog", tenant)).isFalse();
        assertThat(configurations.queryRelevanceByModule(doc, "document", task, "task", tenant)).hasSize(1);

        // A tenant-wide rule that excepts task targets for document objects overrides the module
        // permission and turns the check false. The same rule with include turns it true again.
        configurations.saveConfigs(List.of(setting("relevancePermissionSettingData",
                "[{\"module\":[{\"type\":\"document\"}],\"permissionRange\":\"except\",\"modules\":[{\"type\":\"task\"}]}]", null)));
        assertThat(configurations.queryConfigExtByModule(doc, "document", task, "task", tenant)).isFalse();
        configurations.saveConfigs(List.of(setting("relevancePermissionSettingData",
                "[{\"module\":[{\"type\":\"document\"}],\"permissionRange\":\"include\",\"modules\":[{\"type\":\"task\"}]}]", null)));
        assertThat(configurations.queryConfigExtByModule(doc, "document", task, "task", tenant)).isTrue();

        // the comment-share services of the modules: 001's provider in this program; none for an unknown module
        assertThat(commentShares.getService("DOCUMENT").queryOneRelevance(doc, "document", task, "task", tenant)).hasSize(1);
        // The ebuilderform42 name is served like DOCUMENT and finds the relevance. An unknown name
        // gets a service that returns an empty list rather than null.
        assertThat(commentShares.getService("ebuilderform42").queryOneRelevance(doc, "document", task, "task", tenant)).hasSize(1);
        assertThat(commentShares.getService("nothing").queryOneRelevance(doc, "document", task, "task", tenant)).isEmpty();
    }

    @Test
    void syncSettingsComeFromTheServerThenFromTheCacheAndAUsersSettingFromTheConfigurationServer() {
        syncServer.putSetting(tenant, employee, "calendar", "on");
        syncServer.putSetting(tenant, employee, "mail", "off");
        assertThat(syncSettings.getSyncSettingByConfigKey(List.of("calendar"), employee, tenant)).isEqualTo(Map.of("calendar", "on"));
        assertThat(syncSettings.getSyncSettingByConfigKey(List.of(), employee, tenant)).isEqualTo(Map.of("calendar", "on", "mail", "off"));

        SyncSetting cached = new SyncSetting();
        cached.setConfigKey("calendar");
        cached.setConfigValue("cached");
        // A list cached under the tenant's person cache name, keyed by the employee id, takes
        // priority over the server: calendar now reads back as cached, not on.
        cacheManager.setCache(SyncSettingCacheName.getPersonCacheName(tenant), String.valueOf(employee), new ArrayList<>(List.of(cached)));
        assertThat(syncSettings.getSyncSettingByConfigKey(List.of("calendar"), employee, tenant)).isEqualTo(Map.of("calendar", "cached"));

        // A personal setting saved through the common service is found by the user configuration
        // service for the same employee and tenant. A key never saved gives null.
        configurations.saveConfigs(List.of(setting("theme", "dark", employee)));
        assertThat(userConfigurations.findUserConfig(employee, "theme", tenant).getConfigValue()).isEqualTo("dark");
        assertThat(userConfigurations.findUserConfig(employee, "font", tenant)).isNull();
    }
}
