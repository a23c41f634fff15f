package com.zalmevel.teams.domain.menus;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.mybatis.permission.model.PermissionShareBean;
import com.zalmevel.teams.base.appcategory.AppCategory;
import com.zalmevel.teams.base.appmgmt.config.AppManageConfig;
import com.zalmevel.teams.base.sysmenu.SysMenus;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * Custom module (SysMenus) operations exposed to other services. Most lookups take a tenantKey, so
 * results from one tenant are not mixed with another's.
 */
public interface RemoteSysMenuService {

    
    /**
     * 删除自定义模块
     * @param id
     */
    void delete(Long id);

    /**
     * 查询自定义模块关联的模块
     * @param id
     * @return
     */
    SysMenus getById(Long id);
    
	/**
	 * 查询所有的简要自定义模块
	 * @param tenantKey
	 * @param hasRecyle
	 * @param userId
	 * @return
	 */
	List<SysMenus> queryAllSimpleSysMenus(String tenantKey, boolean hasRecyle,Long userId);
	

    /**
     * 初始化自定义模块
     * @param employee
     */
    Map<Long, SysMenus> findSysMenusMap(SimpleEmployee employee);

    /**
     * 创建自定义模块
     * @param model
     * @return
     */
    SysMenus create(SysMenus model);
    
    /**
     * 根据sourceId查询子模块
     * @param id
     * @return
     */
    List<SysMenus> findSysMenusBySourceId(Long id, String tenantKey);

    /**
     * 根据租户id获取自定义模块
     * @param tenantKey
     * @param b
     * @return
     */
    List<SysMenus> queryByTenantKey(String tenantKey, boolean b);

    /**
     * 根据租户key和用户id 获取自定义模块
     * @param tenantKey
     * @param parseId
     * @param b
     * @return
     */
    List<SysMenus> queryByTenantKeyAndUserId(String tenantKey, Long parseId, boolean b);

    /**
     * 根据id获取自定义模块
     * @param parseId
     * @return
     */
    SysMenus getSysMenuById(Long parseId);

    /**
     * 根据应用id
     * @param applicationId
     * @param tenantKey
     * @return
     */
    SysMenus queryFreeApplication(Long applicationId, String tenantKey);

    /**
     * 保存自定义模块
     * @param sysMenu
     */
    void save(SysMenus sysMenu);

    /**
     * 根据名字查询  是否是自定义模块
     * @param templateName
     * @param sysMenu
     * @param userId
     * @return
     */
    boolean queryEmpMenuByName(String templateName , SysMenus sysMenu , Long userId);

    /**
     * 查询所有的自定义模块
     * @param tenantKey
     * @param hasRecyle
     * @param userId
     * @return
     */
    List<SysMenus> queryAllSysMenus(String tenantKey, boolean hasRecyle, Long userId);

    /**
     * 获取自定义模块的子模块
     * @param sourceIds
     * @param tenantKey
     * @return
     */
	List<SysMenus> findSysMenusBySourceIds(List<Long> sourceIds, String tenantKey);

	/**
	 * Updates the name and both URLs of an existing menu in one call; hasRecyle is passed through
	 * together with the tenant.
	 */
	void updatePaasSysMenus(Long menuId, String menuName, String url, String mobileUrl,
			boolean hasRecyle, String tenantKey);

	/**
	 * Deletes by a list of module codes with no tenantKey argument, so the scope of the delete is
	 * decided by the implementation.
	 */
	void deleteSysMenusData(List<String> moduleCodes);
	
	/**
	 * Deletes employee menus by module code together with the given id.
	 */
	void deleteEmpMenus(String code, Long id);
	
    /**
     * 保存应用同步配置
     * @param model
     * @param id
     * @param employee
     */
    void saveAppManageSyncConfigs(List<AppManageConfig> model, Long id, SimpleEmployee employee);

	/**
	 * 创建应用分类
	 * @param model
	 * @param sourceId
	 * @param user
	 * @return
	 */
	Long creatApplicationCategory(AppCategory model, Long sourceId, SimpleEmployee user);
	

	/**
	 * Attaches permission shares to an app and a category on behalf of the given user.
	 */
	void addPermissionShares(List<PermissionShareBean> permissionShareBeans, Long appId, Long categoryId, SimpleEmployee user);

    /**
     * E9新建分类
     * @return
     */
    public WeaResult<Map<String, Object>> createAppCategory4E9(AppCategory model, Long sourceId, SimpleEmployee employee);

    /**
     * E9新建应用
     * @return
     */
    public WeaResult<Map<String, Object>> creatEmpApplCategory4E9(AppCategory model, SimpleEmployee employee);

    /**
     * E9删除分类(默认分组)
     * @return
     */
    public WeaResult<Map<String, Object>> deleteApplCategory4E9(Long categoryId, Long menuId, SimpleEmployee contextAccount);

    /**
     * E9删除应用
     * @return
     */
    public WeaResult<Map<String, Object>> deleteEmpApplCategory4E9(Long id, SimpleEmployee contextAccount);

	/**
	 * Returns module display names keyed by module id, for the requested language within a tenant.
	 */
	Map<Long, String> getI18nTenantModuleName(String tenantKey, List<Long> moduleIdList, String language);
}
