/*
 * Declares the lookup, save, update and delete operations on SimpleConfiguration records by
 * tenant, user and config key. It also declares the per-module ConfigExt lookup and the relevance
 * queries between two objects of given modules. Several operations come in pairs that differ only
 * by an explicit tenantKey parameter, so the caller chooses between passing the tenant itself and
 * using the variant without it.
 */
package com.zalmevel.teams.service.config;

import com.zalmevel.teams.domain.configuration.ConfigExt;
import com.zalmevel.teams.domain.configuration.SimpleConfiguration;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The settings of tenants (global, employee id 0) and of their employees, with the module
 * settings and relevance permissions that rest on them.
 */
public interface CommonConfigurationService {

	List<SimpleConfiguration> findGlobalConfig();

	/**
	 * Overloaded: this form takes only a user id and returns a list, while the form that also
	 * takes a configKey returns a single record.
	 */
	List<SimpleConfiguration> findUserConfig(Long userId);

	SimpleConfiguration getGlobalConfig(String configKey);

	SimpleConfiguration getUserConfig(Long userId, String configKey);

	/**
	 * The parameter and result use the concrete LinkedList and ArrayList types, so callers must
	 * pass a LinkedList and can treat the result as an ArrayList without a cast.
	 */
	ArrayList<SimpleConfiguration> getConfigByUserId(SimpleEmployee employee, LinkedList<String> configKeys);

	SimpleConfiguration findConfiguration(Long userId, String configKey, String tenantKey);

	List<SimpleConfiguration> saveGuideInfo(SimpleEmployee admin);

	void saveConfigs(List<SimpleConfiguration> configs);

	void updateConfigs(List<SimpleConfiguration> configs);

	SimpleConfiguration findUserConfig(Long userId, String configKey);

	Map<String, SimpleConfiguration> getAllConfiguration(Long userId);

	void deleteConfigurations(SimpleEmployee employee, List<String> configKeys, String tenantKey);

	/**
	 * The Map<?, ?> result lets callers read its keys and values only as Object, so they must cast
	 * them, and they cannot put entries into it.
	 */
	Map<?, ?> findConfigsByIds(List<Long> userIds, String configKey);

	void updateConfigValue(Long userId, String configValue, String configKey);

	List<SimpleConfiguration> getConfigs(Long userId, String configKey);

	Map<String, SimpleConfiguration> getConfigurationMap(Long employeeId, List<String> configKeys);

	List<SimpleConfiguration> findAllTenantWorkTime();

	/**
	 * Returns a primitive boolean, so callers have no null result to handle.
	 */
	boolean getHasDataModule(String module, String tenantKey);

	SimpleConfiguration queryConfigByKey(String tenantKey, String configKey);

	SimpleConfiguration getConfigByKey(String configKey);

	SimpleConfiguration getConfigByKey(String configKey, String tenantKey);

	SimpleConfiguration getSimpleConfigByKey(String configKey, String tenantKey);

	void updateConfigByKey(String configValue, String configKey);

	void updateConfigByKey(String configValue, String configKey, String tenantKey);

	List<SimpleConfiguration> queryConfigByKeys(List<String> keys, String tenantKey);

	/**
	 * Unlike queryConfigByKeys, this takes a list of tenant keys, so one call can span several
	 * tenants.
	 */
	List<SimpleConfiguration> queryAllConfigByKeys(List<String> keys, List<String> tenantKeys);

	List<SimpleConfiguration> queryConfigByKeysAndEmp(List<String> keys, String tenantKey, Long userId);

	List<SimpleConfiguration> findByIds(List<Long> userIds, String configKey);

	Map<String, Map<String, String>> queryAgendaSet(SimpleEmployee employee);

	/**
	 * The boxed Long result can be null, unlike the int and boolean results of the other methods.
	 */
	Long queryCacheCurrUserId();

	int getUserIntroCount(Long userId, String configKey);

	ConfigExt queryModuleConfigExt(String configKey, String objectModule, String tenantKey);

	/**
	 * Each end of the relevance, object and target, is given as an id plus its module name, both
	 * within one tenant.
	 */
	List<SimpleRelevance> queryRelevanceByModule(Long objectId, String objectModule, Long targetId, String targetModule, String tenantKey);

	boolean queryConfigExtByModule(Long objectId, String objectModule, Long targetId, String targetModule, String tenantKey);

	List<SimpleConfiguration> queryAllConfigsByKey(String configKey, String tenantKey);

	void delete(Long id, String tenantKey);
}
