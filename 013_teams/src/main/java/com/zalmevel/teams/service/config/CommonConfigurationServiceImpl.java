/*
 * Reads and writes tenant-wide and per-employee configuration rows, with persistence in
 * CommonConfigurationDao and list reads cached per tenant and user through ConfigCacheManager.
 * saveConfigs and updateConfigs clear the cache entries for the rows they write, but the other
 * update and delete paths call the DAO only. The global list is post-processed so that
 * placeholders in the watermark text ("wmText") are filled from the current user's HR cache
 * entries. The relevance methods decide whether access passes through a link between two objects.
 * They combine a local relevance lookup, a remote comment-share RPC fallback, a per-module switch
 * and JSON permission rules stored as a tenant configuration value.
 */
package com.zalmevel.teams.service.config;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.entity.department.HrmDepartment;
import com.zalmevel.common.hrm.service.HrmCommonDepartmentPlusService;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.component.utils.base.Utils;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.framework.utils.WeaverConfigUtils;
import com.zalmevel.teams.adapter.RemoteCommentShareServiceAdapter;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.domain.configuration.ConfigExt;
import com.zalmevel.teams.domain.configuration.SimpleConfiguration;
import com.zalmevel.teams.domain.relevance.RelevancePermissionEntity;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nConfigurationService;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.service.config.extend.CommonConfigExtService;
import com.zalmevel.teams.service.relevance.CommonRelevanceService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 用户配置
 */
@Service
@AopClass
public class CommonConfigurationServiceImpl implements CommonConfigurationService, I18nConfigurationService {

	private static final Logger log = LoggerFactory.getLogger(CommonConfigurationServiceImpl.class);

	/**
	 * Target modules for which queryConfigExtByModule evaluates relevance at all; "formdatareport"
	 * is accepted separately. Of these, "ebuildercard" and "ebuilderworkflow" return true at once,
	 * without any relevance lookup.
	 */
	private static List<String> defaultModules = Arrays.asList(new String[] {"task","document","workreport","orderform","workflow","customer","contact","clue","saleChance","contract","marketactivity","production","form","meeting","fna","odoc","ebuildercard","ebuilderworkflow"});

	@Lazy
	@Autowired
	private CommonConfigurationDao configurationDao;
	@Lazy
	@Autowired
	private IdGenerator<Long> idGenerator;

	@Lazy
	@Autowired
	private CommonRelevanceService commonRelevanceService;

	@Lazy
	@Autowired
	private CommonConfigExtService commonConfigExtService;

	@Autowired
	private ComInfoCache comInfoCache;

	@Autowired
	private HrmCommonDepartmentPlusService hrmCommonDepartmentPlusService;

	/**
	 * Remote tenant service, used here only to find the manager tenant whose "helpDisabled" row
	 * applies to private deployments.
	 */
	@RpcReference
	private RemoteTenantService remoteTenantService;

	@Resource
	WeaverConfigUtils weaverConfigUtils;

	/**
	 * Chooses the comment-share RPC service by the object module; the relevance methods use it
	 * when no local relevance row exists.
	 */
	@Resource
	RemoteCommentShareServiceAdapter remoteCommentShareServiceAdapter;


	/**
	 * Cache keyed by tenant key plus user id; the global list uses a null user id.
	 */
	@Lazy
	@Autowired
	private ConfigCacheManager cacheManager;

	/**
	 * 获取全局配置项
	 */
	@Override
	public List<SimpleConfiguration> findGlobalConfig() {
		// Uses the tenant key with a null user id to select the global list; the loader below runs
		// only when the cache has no entry.
		List<SimpleConfiguration> configurationList = cacheManager.getCacheOrGet(TenantRpcContext.getCurrentTenantKey(), null, () -> {
			List<SimpleConfiguration> simpleConfigurations = configurationDao.findGlobalConfig(TenantRpcContext.getCurrentTenantKey());
			// In private deployments the tenant's own "helpDisabled" row is dropped and the
			// manager tenant's row is used instead. The removal happens before the try, so if the
			// lookup throws, the list has no "helpDisabled" entry at all.
			if(weaverConfigUtils.isPrivateDeploy()){
				//帮助资料开关 私有化取全局
				simpleConfigurations.removeIf(a-> Objects.equals("helpDisabled", a.getConfigKey()));
				try {
					SimpleConfiguration condition = new SimpleConfiguration();
					condition.setConfigKey("helpDisabled");
					condition.setTenantKey(remoteTenantService.getManagerTenant());
					SimpleConfiguration configuration = configurationDao.getConfiguration(condition);
					if(configuration != null){
						simpleConfigurations.add(configuration);
					}
				} catch (Exception e) {
					log.error(e.getMessage(),e);
				}
			}
			return simpleConfigurations;
		});


		// A single try covers the whole loop. Any exception, such as a missing current user or
		// employee cache entry, is logged, and the list is returned with only the substitutions
		// done so far.
		try{
			for (SimpleConfiguration simpleConfiguration : configurationList) {
				if("wmText".equals(simpleConfiguration.getConfigKey())){
					String configValue = simpleConfiguration.getConfigValue();
					if(configValue != null){
						// The employee, department and top-department lookups run whenever wmText
						// has a value, even if it contains no placeholder. Because
						// hrmEmployeeComInfo is dereferenced at once, a missing employee entry
						// jumps to the outer catch.
						Long id = UserContext.getCurrentUser().getEmployeeId();
						HrmEmployeeComInfo  hrmEmployeeComInfo = comInfoCache.getCacheById(HrmEmployeeComInfo.class,id);
						HrmDepartmentComInfo hrmDepartmentComInfo = comInfoCache.getCacheById(HrmDepartmentComInfo.class,hrmEmployeeComInfo.getDepartment());
						HrmDepartment topDepartment = hrmCommonDepartmentPlusService.findTopDepartment(UserContext.getCurrentUser().getTenantKey());


						// Each placeholder is replaced only if present. For example, with username
						// "u1" and job number "007", "$HRM_Name/$HRM_Num" becomes "u1/007". The
						// "[$]" class matches the dollar sign literally in the regex.
						if(configValue.contains("$HRM_Name")){
							configValue = configValue.replaceAll("[$]HRM_Name", Utils.null2String(UserContext.getCurrentUser().getUsername()));
						}

						if(configValue.contains("$HRM_Num")){
							configValue = configValue.replaceAll("[$]HRM_Num", Utils.null2String(hrmEmployeeComInfo.getJob_num()));
						}
						if(configValue.contains("$HRM_Mobile")){
							configValue = configValue.replaceAll("[$]HRM_Mobile", Utils.null2String(hrmEmployeeComInfo.getMobile()));
						}
						if(configValue.contains("$HRM_Email")){
							configValue = configValue.replaceAll("[$]HRM_Email", Utils.null2String(hrmEmployeeComInfo.getEmail()));
						}
						if(configValue.contains("$HRM_Department")){
							configValue = configValue.replaceAll("[$]HRM_Department", Utils.null2String(hrmDepartmentComInfo.getName()));
						}
						if(configValue.contains("$HRM_CurrentDate")){
							configValue = configValue.replaceAll("[$]HRM_CurrentDate", DateUtil.format(new Date(),"yyyy-MM-dd"));
						}
						if(configValue.contains("$HRM_CurrentTime")){
							configValue = configValue.replaceAll("[$]HRM_CurrentTime", DateUtil.format(new Date(),"HH:mm:ss"));
						}
						if(configValue.contains("$HRM_SecondDepartment")){
							configValue = configValue.replaceAll("[$]HRM_SecondDepartment", Utils.null2String(topDepartment.getName()));
						}
						if(configValue.contains("$HRM_CurrentOperatorId")){
							configValue = configValue.replaceAll("[$]HRM_CurrentOperatorId", Utils.null2String(UserContext.getCurrentUser().getEmployeeId().toString()));
						}


						// Subcompany name is resolved null-safely: it stays "" when the department
						// or its subcompany is missing, so "$HRM_BelongSubDepartment" is then
						// replaced by nothing.
						String subcompanyName = "";
						if(hrmDepartmentComInfo != null) {
							HrmDepartmentComInfo hrmSubcompanyComInfo = hrmDepartmentComInfo.findSubcompanyId();
							if(hrmSubcompanyComInfo != null) {
								subcompanyName = hrmSubcompanyComInfo.getName();
							}
						}
						if(configValue.contains("$HRM_BelongSubDepartment")){
							configValue = configValue.replaceAll("[$]HRM_BelongSubDepartment", subcompanyName);
						}
					}
					// Writes back into the list object returned from the cache lookup; a null
					// value is written back unchanged.
					simpleConfiguration.setConfigValue(configValue);
				}
			}
		}catch (Exception e){
			log.error(e.getMessage(),e);
		}

		return configurationList;
	}

	private static final SimpleDateFormat SDF = new SimpleDateFormat("HH:mm");

	@Override
	public List<SimpleConfiguration> findUserConfig(Long userId) {
		// Per-user list cached under the current tenant key and the user id; the DAO is hit only
		// on a cache miss.
		return cacheManager.getCacheOrGet(TenantRpcContext.getCurrentTenantKey(), userId, () -> configurationDao.findUserConfig(Utils.getTenantKey(), userId));
	}

	/**
	 * 获取全局配置项
	 * 
	 * @param configKey 键
	 */
	@Override
	public SimpleConfiguration getGlobalConfig(String configKey) {
		// The condition carries only the key. Unlike getUserConfig, no employee is set.
		SimpleConfiguration config = new SimpleConfiguration();
		config.setConfigKey(configKey);
		return configurationDao.getConfiguration(config);
	}

	/**
	 * 获取用户配置项
	 * 
	 * @param userId 用户id
	 * @param configKey 键
	 */
	@Override
	public SimpleConfiguration getUserConfig(Long userId, String configKey) {
		SimpleConfiguration config = new SimpleConfiguration();
		config.setConfigKey(configKey);
		// Adds the employee to the condition so the DAO lookup is for this user's row rather than
		// one with only the key set.
		config.setEmployee(new SimpleEmployee(userId));
		return configurationDao.getConfiguration(config);
	}

	/**
	 * 获取用户配置信息集合
	 * 
	 * @param employee 员工
	 * @param configKeys 键集合
	 */
	@Override
	@Deprecated
	public ArrayList<SimpleConfiguration> getConfigByUserId(SimpleEmployee employee, LinkedList<String> configKeys) {
		return configurationDao.getConfigByUserId(employee, configKeys);
	}

	/**
	 * 获取用户配置信息
	 * 
	 * @param userId 用户id
	 * @param configKey 键
	 * @return SimpleConfiguration
	 */
	@Override
	public SimpleConfiguration findConfiguration(Long userId, String configKey, String tenantKey) {
		SimpleConfiguration config = new SimpleConfiguration();
		config.setConfigKey(configKey);
		config.setEmployee(new SimpleEmployee(userId));
		// Tenant is applied only when non-blank; findUserConfig passes null, so no tenant is set
		// on the condition there.
		if (!StringUtils.isBlank(tenantKey)) {
			config.setTenantKey(tenantKey);
		}
		return configurationDao.findConfiguration(config);
	}

	/**
	 * 保存用户的引导数据
	 * 
	 * @param admin 管理员
	 */
	@Override
	public List<SimpleConfiguration> saveGuideInfo(SimpleEmployee admin) {
		List<SimpleConfiguration> configs = new ArrayList<SimpleConfiguration>();
		return configs;
	}

	/**
	 * 保存用户的配置
	 * 
	 * @param configs 用户配置集合
	 */
	@Override
	public void saveConfigs(List<SimpleConfiguration> configs) {

		// Upsert: each incoming config is matched by employee id, current tenant and key.
		// Unmatched ones are inserted, and the values of all matched rows are overwritten.
		List<SimpleConfiguration> existConfigs = new ArrayList<SimpleConfiguration>();
		List<SimpleConfiguration> newConfigs = new ArrayList<SimpleConfiguration>();

		for (SimpleConfiguration config : configs) {
			// A missing employee or employee id is normalised to 0L, so tenant-wide rows are
			// stored and matched with employee id 0.
			if (config.getEmployee() == null) {
				SimpleEmployee employee = new SimpleEmployee();
				employee.setId(0L);
				config.setEmployee(employee);
			} else {
				if (config.getEmployee().getId() == null) {
					config.getEmployee().setId(0L);
				}
			}
			List<SimpleConfiguration> configurations = configurationDao.getConfigs(config.getEmployee().getId(), TenantRpcContext.getCurrentTenantKey(), config.getConfigKey());

			if (configurations.size() == 0) {
				// A caller-supplied id is kept; otherwise a new one is generated before insertion.
				if (config.getId() == null) {
					config.setId(idGenerator.generate());
				}
				newConfigs.add(config);
			} else {
				// Every matching row, duplicates included, takes the new value. Only configValue
				// is copied from the incoming object, so its id and other fields are ignored on
				// update.
				configurations.forEach(n -> n.setConfigValue(config.getConfigValue()));
				existConfigs.addAll(configurations);
			}
		}

		// Inserts go first and clear the cache themselves. Existing rows go through updateConfigs,
		// which does its own cache clearing.
		if (newConfigs.size() > 0) {
			configurationDao.saveConfigs(newConfigs);
			cacheManager.clearCache(newConfigs, TenantRpcContext.getTenantKey());
		}

		if (existConfigs.size() > 0) {
			updateConfigs(existConfigs);
		}
	}

	/**
	 * 修改用户的配置
	 * 
	 * @param configs 用户配置集合
	 */
	@Override
	public void updateConfigs(List<SimpleConfiguration> configs) {
		configurationDao.updateConfigs(configs);
		// Cache is cleared after the DAO update, so the next findGlobalConfig or findUserConfig
		// call reloads from the database.
		cacheManager.clearCache(configs, TenantRpcContext.getTenantKey());
	}

	/**
	 * 获取单个用户配置
	 * 
	 * @param userId 用户id
	 * @param configKey 键
	 * @return SimpleConfiguration
	 */
	@Override
	public SimpleConfiguration findUserConfig(Long userId, String configKey) {
		// Delegates with a null tenant, so findConfiguration sets no tenant on the condition.
		return findConfiguration(userId, configKey, null);
	}

	/**
	 * 获取用户的全部配置
	 * 
	 * @param userId 用户id
	 * @return Map<configKey, Configuration>
	 */
	@Override
	@Deprecated
	public Map<String, SimpleConfiguration> getAllConfiguration(Long userId) {
		// Builds a key-to-row map. Rows with a null key are skipped, and a later row with the same
		// key replaces an earlier one.
		Map<String, SimpleConfiguration> map = Maps.newHashMap();
		List<SimpleConfiguration> configs = configurationDao.findConfigs(userId);
		if (configs != null && configs.size() > 0) {
			for (SimpleConfiguration config : configs) {
				if (config.getConfigKey() != null) {
					map.put(config.getConfigKey(), config);
				}
			}
		}
		return map;
	}

	@Deprecated
	@Override
	public void deleteConfigurations(SimpleEmployee employee, List<String> configKeys, String tenantKey) {
		configurationDao.deleteConfigurations(employee, configKeys, tenantKey);
	}

	/**
	 * 
	 * 描述：根据用户id，获取用户配置项
	 * 
	 * @param userIds 用户id集合
	 * @param configKey 键
	 * @return Map<用户id, 配置项>
	 */
	@Override
	@Deprecated
	public Map<?, ?> findConfigsByIds(List<Long> userIds, String configKey) {
		// Returns null, not an empty map, for empty ids, an empty key or no matching rows.
		if (CollectionUtils.isEmpty(userIds) || StringUtils.isEmpty(configKey)) {
			return null;
		}
		List<SimpleConfiguration> configurations = configurationDao.findByIds(userIds, configKey);
		if (configurations != null && configurations.size() > 0) {
			Map<Long, SimpleConfiguration> map = Maps.newHashMap();
			for (SimpleConfiguration configuration : configurations) {
				// Keeps only the first row seen for each employee and skips rows with no employee.
				if (configuration.getEmployee() == null || map.containsKey(configuration.getEmployee().getId())) {
					continue;
				}
				map.put(configuration.getEmployee().getId(), configuration);
			}
			return map;
		}
		return null;
	}

	/**
	 * 更新用户配置项值
	 * 
	 * @param userId 用户id
	 * @param configValue 值
	 * @param configKey 键
	 */
	@Override
	public void updateConfigValue(Long userId, String configValue, String configKey) {
		// The early return fires only when all three conditions hold together; a null userId with
		// a non-empty key still reaches the DAO.
		if (null == userId && "".equals(configValue) && "".equals(configKey))
			return;

		configurationDao.updateConfigValue(userId, TenantRpcContext.getCurrentTenantKey(), configValue, configKey);
	}

	/**
	 * 查询库中是否有用户配置信息
	 * 
	 * @param userId 用户id
	 * @param configKey 键
	 * @return
	 */
	@Override
	@Deprecated
	public List<SimpleConfiguration> getConfigs(Long userId, String configKey) {
		return configurationDao.getConfigs(userId, TenantRpcContext.getCurrentTenantKey(), configKey);
	}

	/**
	 * 获取用户配置项
	 * 
	 * @param employeeId 用户id
	 * @param configKeys 键值集合
	 * @return Map<configKey, 配置项>
	 */
	@Override
	@Deprecated
	public Map<String, SimpleConfiguration> getConfigurationMap(Long employeeId, List<String> configKeys) {
		Map<String, SimpleConfiguration> maps = Maps.newHashMap();
		// A null employee or empty key list yields an empty map without a DAO call; duplicate keys
		// keep the last row.
		if (null == employeeId || CollectionUtils.isEmpty(configKeys)) {
			return maps;
		}
		List<SimpleConfiguration> configurations = configurationDao.getConfigurationMap(employeeId, configKeys);
		for (SimpleConfiguration configuration : configurations) {
			maps.put(configuration.getConfigKey(), configuration);
		}
		return maps;
	}

	/**
	 * 读取所有协作时间配置
	 * 
	 * @return List<SimpleConfiguration>
	 */
	@Override
	@Deprecated
	public List<SimpleConfiguration> findAllTenantWorkTime() {
		return configurationDao.findAllTenantWorkTime();
	}

	@Override
	@Deprecated
	public boolean getHasDataModule(String module, String tenantKey) {
		if (StringUtils.isEmpty(module)) {
			return false;
		}
		List<String> result = configurationDao.hasDataModule(module, tenantKey);
		// True when the DAO returns at least one entry for the module.
		return result != null && result.size() > 0 ? true : false;
	}

	@Override
	public SimpleConfiguration queryConfigByKey(String tenantKey, String configKey) {
		return configurationDao.queryConfigByKey(tenantKey, configKey);
	}

	@Override
	public SimpleConfiguration getConfigByKey(String configKey) {
		SimpleConfiguration config = new SimpleConfiguration();
		config.setConfigKey(configKey);
		// Scopes the lookup to the tenant of the current RPC context; the overload below takes the
		// tenant explicitly.
		config.setTenantKey(TenantRpcContext.getCurrentTenantKey());
		return configurationDao.getConfiguration(config);
	}

	@Override
	public SimpleConfiguration getConfigByKey(String configKey, String tenantKey) {
		SimpleConfiguration config = new SimpleConfiguration();
		config.setConfigKey(configKey);
		config.setTenantKey(tenantKey);
		return configurationDao.getConfiguration(config);
	}


	@Override
	public SimpleConfiguration getSimpleConfigByKey(String configKey, String tenantKey) {
		getConfigByKey(configKey,tenantKey);
		SimpleConfiguration simpleconfig = new SimpleConfiguration();

		return simpleconfig;
	}

	@Override
	@Deprecated
	public void updateConfigByKey(String configValue, String configKey) {
		String tenantKey = TenantRpcContext.getCurrentTenantKey();
		// Returns early only if tenant is null and both value and key are empty strings; otherwise
		// the DAO update runs.
		if (tenantKey == null && "".equals(configValue) && "".equals(configKey))
			return;
		configurationDao.updateConfigByKey(tenantKey, configKey, configValue);

	}

	@Override
	@Deprecated
	public void updateConfigByKey(String configValue, String configKey, String tenantKey) {
		if (tenantKey == null && "".equals(configValue) && "".equals(configKey))
			return;
		else
			configurationDao.updateConfigByKey(tenantKey, configKey, configValue);
	}

	@Override
	public List<SimpleConfiguration> queryConfigByKeys(List<String> keys, String tenantKey) {
		// An empty or null key list returns null rather than an empty list; the same holds in the
		// two methods below.
		if (!CollectionUtils.isEmpty(keys)) {
			return configurationDao.queryConfigByKeys(keys, tenantKey);
		} else {
			return null;
		}
	}

	@Override
	public List<SimpleConfiguration> queryAllConfigByKeys(List<String> keys, List<String> tenantKeys) {
		if (!CollectionUtils.isEmpty(keys)) {
			return configurationDao.queryAllConfigByKeys(keys, tenantKeys);
		} else {
			return null;
		}
	}

	@Override
	@Deprecated
	public List<SimpleConfiguration> queryConfigByKeysAndEmp(List<String> keys, String tenantKey, Long userId) {
		if (!CollectionUtils.isEmpty(keys)) {
			return configurationDao.queryConfigByKeysAndEmp(keys, tenantKey, userId);
		} else {
			return null;
		}

	}

	@Override
	@Deprecated
	public List<SimpleConfiguration> findByIds(List<Long> userIds, String configKey) {

		return configurationDao.findByIds(userIds, configKey);

	}

	@Override
	@Deprecated
	public Map<String, Map<String, String>> queryAgendaSet(SimpleEmployee employee) {
		return configurationDao.queryAgendaSet(employee);
	}

	@Override
	@Deprecated
	public String queryUserConfigForI18n(Long userId, String configKey) {
		// The answer comes from I18nLanguageUtil by user id alone, not from a configuration row.
		return I18nLanguageUtil.getLangType(userId);
	}

	/**
	 * NOT_SUPPORTED suspends any running transaction while this reads the current user.
	 */
	@Override
	@Deprecated
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Long queryCacheCurrUserId() {
		SimpleEmployee currEmp = (SimpleEmployee) UserContext.getCurrentUser();
		if (currEmp != null) {
			return currEmp.getEmployeeId();
		}
		return null;
	}

	@Override
	@Deprecated
	public int getUserIntroCount(Long userId, String configKey) {
		// Returns 1 if a row exists for the user and key, else 0.
		SimpleConfiguration configurations = getUserConfig(userId, configKey);
		if (configurations != null) {
			return 1;
		}
		return 0;
	}

	@Override
	@Deprecated
	public ConfigExt queryModuleConfigExt(String configKey, String objectModule, String tenantKey) {
		// All three arguments must be non-blank, otherwise null is returned without a lookup.
		if (StringUtils.isNotBlank(tenantKey) && StringUtils.isNotBlank(objectModule) && StringUtils.isNotBlank(configKey)) {
			return commonConfigExtService.queryConfigExtByModule(configKey, objectModule, tenantKey);
        }
        return null;
    }

    @Override
	public List<SimpleRelevance> queryRelevanceByModule(Long objectId, String objectModule, Long targetId, String targetModule, String tenantKey) {
		// Result is the single local relevance wrapped in a list, or else the comment-share RPC
		// result. It stays null when an argument is missing or when the RPC throws.
		List<SimpleRelevance> list = null;
		if (objectId != null && targetId != null && StringUtils.isNotBlank(targetModule) && StringUtils.isNotBlank(tenantKey) && StringUtils.isNotBlank(objectModule)) {
			//进入关联表查询
			log.info("queryRelevanceByModule:关联权限:objectId:{},objectModule:{},targetId:{},targetModule:{}", objectId, objectModule, targetId, targetModule);
			SimpleRelevance relevance = commonRelevanceService.queryOneRelevance(objectId, targetId);
			if (relevance == null) {
				try {
					//调用评论分享 rpc 服务
					List<SimpleRelevance> commentRelevances = remoteCommentShareServiceAdapter.getService(objectModule)
							.queryOneRelevance(objectId, objectModule, targetId, targetModule, tenantKey);
					return commentRelevances;
				} catch (Exception e) {
					log.error("queryRelevanceByModule:查询评论事项关联rpc 失败", e);
				}
			} else {
				list = new ArrayList<SimpleRelevance>();
				list.add(relevance);
			}
		}
		return list;
	}

	@Override
	public boolean queryConfigExtByModule(Long objectId, String objectModule, Long targetId, String targetModule, String tenantKey) {
		if (objectId != null && targetId != null && StringUtils.isNotBlank(targetModule) && StringUtils.isNotBlank(tenantKey) && StringUtils.isNotBlank(objectModule)) {
			//进入关联表查询
			log.info("关联权限穿透:objectId:{},objectModule:{},targetId:{},targetModule:{}", objectId, objectModule, targetId, targetModule);
			// Decision chain: the target module must be in scope, and a local or comment relevance
			// must exist. The "rel_permission" switch must then be absent or "1". Finally, the
			// JSON rules for the source module may restrict the target. Any step that fails ends
			// at the final return false.
			if(StringUtils.equals("formdatareport", targetModule) || defaultModules.contains(targetModule)) {
				if ("ebuildercard".equals(targetModule) || "ebuilderworkflow".equals(targetModule)) {
					return true;
				}
				SimpleRelevance relevance = commonRelevanceService.queryOneRelevance(objectId, targetId);
				boolean containRelevance = relevance != null;
				boolean containCommentRelevance = false;
				if (!containRelevance) {
					try {
						//调用评论分享 rpc 服务
						List<SimpleRelevance> commentRelevances = remoteCommentShareServiceAdapter.getService(objectModule)
								.queryOneRelevance(objectId, objectModule, targetId, targetModule, tenantKey);
						// An RPC failure is logged and counts as no comment relevance, so the
						// check then depends on the local row alone.
						containCommentRelevance = commentRelevances != null && commentRelevances.isEmpty() == false;
					} catch (Exception e) {
						log.error("查询评论事项关联rpc 失败", e);
					}
				}
				if (containCommentRelevance || containRelevance) {
					log.info("关联权限穿透校验关联:relevance:{}", relevance);
					ConfigExt configExt = commonConfigExtService.queryConfigExtByModule("rel_permission", targetModule, tenantKey);
					log.info("模块关联权限穿透校验开关:configExt:{}", configExt);
					// 如果未配置项，默认开
					if (configExt == null || StringUtils.equals(configExt.getConfigValue(), "1")) {
						//查询是否创建了权限
						SimpleConfiguration configByKey = getConfigByKey("relevancePermissionSettingData", tenantKey);
						if (configByKey != null) {
							String configValue = configByKey.getConfigValueTextType();
							if (StringUtils.isNotBlank(configValue)) {
								// The configuration value is a JSON array of permission entries.
								// Entries whose first module type differs from objectModule are
								// skipped, so each entry must carry at least one module.
								List<RelevancePermissionEntity> relevancePermissionEntities = JSONArray.parseArray(configValue, RelevancePermissionEntity.class);
								for (RelevancePermissionEntity permissionEntity : relevancePermissionEntities) {
									//匹配源模块的权限设置
									if (objectModule.equals(permissionEntity.getModule().get(0).getType())) {
										// Example: source "task", target "document". Range "all"
										// gives true. Under "include", true only if "document" is
										// listed, else false at once. Under "except", a listed
										// "document" gives false; otherwise the loop goes on to
										// later entries.
										if ("all".equals(permissionEntity.getPermissionRange())) {
											return true;
										}
										if ("include".equals(permissionEntity.getPermissionRange())) {
											for (RelevancePermissionEntity module : permissionEntity.getModules()) {
												if (module.getType().equals(targetModule)) {
													return true;
												}
											}
											return false;
										}
										if ("except".equals(permissionEntity.getPermissionRange())) {
											for (RelevancePermissionEntity module : permissionEntity.getModules()) {
												if (module.getType().equals(targetModule)) {
													return false;
												}
											}
										}
									}
								}
							}
						}
						// Reached when there is no rules row, an empty value, no entry for the
						// source module, or an "except" that did not list the target. Access is
						// granted in all of these cases.
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public List<SimpleConfiguration> queryAllConfigsByKey(String configKey, String tenantKey) {
		// A null key returns null without a DAO call; a null tenant is passed through.
		if(configKey == null)
			return null;
		return configurationDao.queryAllConfigsByKey(configKey, tenantKey);
	}

	@Override
	public void delete(Long id, String tenantKey) {
		// Deletes by row id within the given tenant.
		configurationDao.delete(id, tenantKey);
	}

}
