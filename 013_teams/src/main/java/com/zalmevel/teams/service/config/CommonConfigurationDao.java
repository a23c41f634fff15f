/*
 * Declares a MyBatis mapper that reads and writes configuration rows. Each row links a config key
 * and value to a tenant and, for per-user settings, to an employee id. There is no SQL in this
 * interface: MyBatis binds each method to a statement defined elsewhere. The @Param names are the
 * names those statements use to refer to the arguments.
 */
package com.zalmevel.teams.service.config;

import com.zalmevel.teams.domain.configuration.SimpleConfiguration;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommonConfigurationDao {

    void insert(SimpleConfiguration config);

    void update(SimpleConfiguration config);

    void delete(Long configId);

    SimpleConfiguration getConfiguration(SimpleConfiguration config);

    /**
     * The employee and the ordered list of wanted keys are passed to the statement as "employee"
     * and "configKeys".
     */
    ArrayList<SimpleConfiguration> getConfigByUserId(@Param("employee") SimpleEmployee employee, @Param("configKeys") LinkedList<String> linkedList);

    SimpleConfiguration findConfiguration(SimpleConfiguration simpleConfig);

    List<SimpleConfiguration> findGlobalConfig(String tenantKey);

    List<SimpleConfiguration> findUserConfig(@Param("tenantKey") String tenantKey, @Param("userId") Long userId);

    List<SimpleConfiguration> findConfigsByIds(@Param("userIds") List<Long> userIds);

    /**
     * 根据员工id查询员工设置配置
     *
     * @param userId
     * @return
     */
    List<SimpleConfiguration> findConfigs(@Param("userId") Long userId);

    /**
     * 批量保存员工设置配置
     *
     * @param configs
     */
    void saveConfigs(@Param("configs") List<SimpleConfiguration> configs);

    /**
     * 批量更新员工设置配置
     *
     * @param configs
     */
    void updateConfigs(@Param("configs") List<SimpleConfiguration> configs);

    /**
     * Removes the given keys for one employee within tenant "tenantKey".
     */
    void deleteConfigurations(@Param("employee") SimpleEmployee simpleEmployee, @Param("configKeys") List<String> configKeys, @Param("tenantKey") String tk);

    List<SimpleConfiguration> findByIds(@Param("userIds") List<Long> userIds, @Param("configKey") String configKey);

    /**
     * Returns the number of rows the update affected, so 0 means that user has no row for that key
     * in that tenant.
     */
    int updateConfigValue(@Param("userId") Long userId, @Param("tenantKey") String tenantKey, @Param("configValue") String configValue, @Param("configKey") String configKey);

    /**
     * The caller supplies the row id, and the method returns the inserted row count.
     */
    int addConfigValue(@Param("id") Long id, @Param("userId") Long userId, @Param("tenantKey") String tenantKey, @Param("configValue") String configValue, @Param("configKey") String configKey);

    /**
     * Sets the value of one key across a whole tenant rather than for a single user.
     */
    void updateConfigByKey(@Param("tenantKey") String tenantKey, @Param("configKey") String configKey, @Param("configValue") String configValue);

    List<SimpleConfiguration> getAllNotifications(@Param("userIds") List<Long> userIds, @Param("configKeys") List<String> configKeys);

    List<SimpleConfiguration> getConfigs(@Param("userId") Long userId, @Param("tenantKey") String tenantKey, @Param("configKey") String configKey);

    List<SimpleConfiguration> getConfigurationMap(@Param("employeeId") Long userId, @Param("configKeys") List<String> list);

    List<SimpleConfiguration> findAllTenantWorkTime();

    List<String> hasDataModule(@Param("module") String module,@Param("tenantKey") String tenantKey);

    SimpleConfiguration queryConfigByKey(@Param("tenantKey") String tenantKey, @Param("configKey") String key);

    List<SimpleConfiguration> queryConfigByKeys(@Param("keys") List<String> keys, @Param("tenantKey") String tenantKey);

    List<SimpleConfiguration> queryAllConfigByKeys(@Param("keys") List<String> line, @Param("tenantKeys") List<String> tenantKeys);

    List<SimpleConfiguration> queryConfigByKeysAndEmp(@Param("keys") List<String> line, @Param("tenantKey") String tk,@Param("userId") Long employeeId);

    /**
     * MyBatis builds the result map keyed by each row's "conKey" column, and each value is that
     * row's own column-to-value map. If two rows share a conKey, the one read later replaces the
     * earlier one.
     */
    @MapKey("conKey")
    Map<String, Map<String, String>> queryAgendaSet(@Param("employee") SimpleEmployee simpleEmployee);

    List<SimpleConfiguration> queryAllConfigsByKey(@Param("configKey") String key,@Param("tenantKey") String tenantKey);

    /**
     * Unlike delete(Long), this version also restricts the removal by tenant.
     */
    void delete(@Param("id") Long id,@Param("tenantKey") String tenantKey);
}
