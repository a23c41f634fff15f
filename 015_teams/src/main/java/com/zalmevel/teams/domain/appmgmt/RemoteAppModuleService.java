/*
 * Declares the contract for tenant- and employee-scoped application module work: disabled-module
 * checks, module share queries and updates, licence usage counts, cache eviction, and creating,
 * updating, deleting and querying custom applications. Methods take a tenant key and often an
 * employee id or a SimpleEmployee, and return either domain objects such as AppModule, SysMenus
 * and BasicModule or a WeaResult<Object> wrapper. Several lookups come in pairs where a deprecated
 * AppModuleType-based form sits beside a String-based one, so new callers should use the String
 * forms. The getCache methods and the delete-cache methods are separate entry points from the
 * plain queries.
 */
package com.zalmevel.teams.domain.appmgmt;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.teams.api.tenant.SimpleTenantModule;
import com.zalmevel.teams.api.tenant.TenantType;
import com.zalmevel.teams.base.appmgmt.AppModule;
import com.zalmevel.teams.base.appmgmt.AppNewAttr;
import com.zalmevel.teams.base.appmgmt.AppOrder;
import com.zalmevel.teams.base.module.BasicModule;
import com.zalmevel.teams.base.sysmenu.ApplicationType;
import com.zalmevel.teams.base.sysmenu.SysMenus;
import com.zalmevel.teams.basic.appmenu.EscrowApplication;
import com.zalmevel.teams.domain.AppModuleType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.app.SimpleAppModule;
import com.zalmevel.teams.domain.module.admin.SimpleModuleShare;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteAppModuleService {

    /**
     * Deprecated in favour of the overloads below that take a module type string and a
     * SimpleEmployee instead of an EntityType and an entity id.
     */
    @Deprecated
    boolean isDisableModule(EntityType entityType, String tenantkey, Long entityId);

    boolean isDisableModule(String moduleType, SimpleEmployee employee);

    boolean isEmpDisableModule(String moduleType, SimpleEmployee employee);

    /**
     * Unlike the other disable checks, the caller supplies the SimpleAppModule list to test
     * against.
     */
    boolean isDisableSimpleModule(EntityType entityType, String tenantkey, Long entityId, List<SimpleAppModule> list);

    @Deprecated
    List<SimpleModuleShare> queryModuleShare(String tenantkey, EntityType entity);

    /**
     * The tenant parameter here is named tenantId, while most other methods take tenantkey.
     */
    @Deprecated
    List<SimpleModuleShare> getRemoteDisableModules(String tenantId, Long id);

    List<SimpleAppModule> queryTeamsDisSimpleModules(String tenantkey);

    void deleteAppCategoryCache(String tenantkey);

    /**
     * Employee-level form of deleteAppCategoryCache; the employee id comes before the tenant key,
     * the same order as deleteEmpAppModuleCache.
     */
    void deleteEmpAppCategoryCache(Long empId,String tenantkey);

    void deleteBySysMenuId(Long oldSysMenusId, String tenantkey);


    List<AppModule> getModules(String tenantkey);

    void save(AppModule moduleInfo);

    void initModuleShare(String tenantKey);

    /**
     * Cache-backed form of getDisableModules, which takes the same tenant key and Long id.
     */
    List<AppModule> getCacheDisableModules(String tenantkey, Long entityId);

    /**
     * Cache-backed form of getEmpDisableModules, pairing the tenant key with an employee-scoped
     * id.
     */
    List<AppModule> getCacheEmpDisableModules(String tenantkey, Long entityId);

    /**
     * The return type is a boxed Integer, so a caller that unboxes it must handle a null result.
     */
    Integer queryMaxOrderNumByFreeForm(String tenantId, Long type);

    AppModule create(AppModule entity) ;

    public void clearAppModuleCache(String tenantkey);

    /**
     * 应用授权刷新缓存
     *
     * @param tenantkey
     */
    void deleteAppModuleCache(String tenantkey);

    void initCloudMenuModuleShare(AppModule item, List<SimpleModuleShare> appModules, String tenantkey);

    /**
     * 更新当前租户模块规模数据缓存
     *
     * @param tenantkey
     */
    void refreshModuleUsedLicenseCache(String tenantkey);

    /**
     * 统计模块授权总数范围
     *
     * @param tenantkey
     * @return
     */
    @Deprecated
    Map<AppModuleType, Integer> countModuleUsedLicense(String tenantkey);

    /**
     * 统计模块授权总数范围
     * @param tenantkey
     * @return
     */
    Map<String,Integer> countModuleUsedLicenseNew(String tenantkey);

    /**
     * Batch form that takes many tenant keys at once and returns SimpleTenantModule results; the
     * overload at batchCountModuleUsedLicenses also narrows by module types.
     */
    List<SimpleTenantModule> batchCountModuleUsedLicense(List<String> tenantkeys);

    /**
     * 查询系统设置-模块中授权人数发生变化的租户(区分于实时计算)
     *
     * @return
     */
    List<String> findUpdatedTenantkeys();

	/**
	 * Same batch count as batchCountModuleUsedLicense with an extra list of module type strings to
	 * narrow it.
	 */
	List<SimpleTenantModule> batchCountModuleUsedLicenses(List<String> tenantkeys, List<String> moduleTypes);

	void initcloseTeam(String tenantkey);

    /**
     * Deprecated enum-keyed lookup; getModuleByType below takes the module type as a String.
     */
    @Deprecated
    AppModule queryModuleByType(AppModuleType moduleType, String tenantkey);

    AppModule getModuleByType(String moduleType, String tenantkey);

    void update(AppModule moduleInfo);

    /**
     * addModuleShare, addReverseModuleShare and updateModuleShare all take the module, a share
     * list and the tenant key, and return an int.
     */
    int addModuleShare(AppModule moduleInfo, List<SimpleModuleShare> oldModuleShareList, String tenantKey);

    /**
     * Declares a checked Exception, as do delModuleShare and checkModuleCount, so every caller
     * must catch or rethrow it.
     */
    Integer queryModuleUsedLicense(String tenantkey, AppModule module) throws Exception;

    int addReverseModuleShare(AppModule moduleInfo, List<SimpleModuleShare> oldModuleShareList, String tenantkey);

    int updateModuleShare(AppModule moduleInfo, List<SimpleModuleShare> moduleShareList, String tenantkey);

    @Deprecated
    List<SimpleModuleShare> queryModuleShare(String tenantKey, AppModuleType type, Long moduleId, boolean status);

    /**
     * 根据模块类型  获取数据开放范围
     *
     * @param tenantkey
     * @param appModuleType
     * @return
     */
    @Deprecated
    List<SimpleModuleShare> getModuleShare(String tenantkey, String appModuleType,Long moduleId, boolean cache);

    void delModuleShare(Long id, String tenantkey) throws Exception;

    boolean checkModuleCount(AppModule module) throws Exception;

    /**
     * Takes a Long orderNum next to the employee id and returns the max as a boxed Integer.
     */
    Integer queryMaxEmpOrderNum(String tenantkey, Long empId, Long orderNum);

    void deleteEmpAppModuleCache(Long empId, String tenant);

    AppModule getByModuleId(Long moduleId, String tenantkey);

    void initTeambitionTeam(String tenantkey);

    /**
     * Deprecated enum form; getModuleIdByModuleNew takes the module type as a String.
     */
    @Deprecated
    Long getModuleIdByModule(AppModuleType freeFormModuleType);

    Long getModuleIdByModuleNew(String moduleType);

    /**
     * 根据范围取得不是全选的模块
     *
     * @param tenantkey
     * @param roleId
     * @return
     */
    List<AppModule> getDisableModules(String tenantkey, Long roleId);

    /**
     * Employee-scoped form of getDisableModules, taking an employee id instead of a role id.
     */
    List<AppModule> getEmpDisableModules(String tenantkey, Long empId);


    List<AppModule> findAllCustomModules(String tenantkey);

    /**
     * 获取用户的自建应用模块
     *
     * @param tenantkey
     * @return
     */
    List<AppModule> findAllEmpCustomModules(String tenantkey, Long empId);

    /**
     * Checks only by tenant key and employee id, with no module argument.
     */
    boolean checkHasEmpApptypes(String tenantkey,Long empId);

    /**
     * 如果数据开放范围为空: 则返回的是创建的时候保存的
     * @param tenantkey
     * @param moduleType
     * @param moduleId
     * @return
     */
    @Deprecated
    public List<SimpleModuleShare> query(String tenantkey, String moduleType,Long moduleId,boolean isCreate);

    List<String> findAllTenantKey();

    /**
     * Deprecated bulk insert of SimpleModuleShare rows with no tenant key argument.
     */
    @Deprecated
    void batchInsert(List<SimpleModuleShare> batchInsert);

    /**
     * 数据初始化，部分模块先设置为不可用
     *
     * @param tenantKey
     */
    void disableAndfxModules(String tenantKey);

    /**
     * Takes the same four arguments as the deprecated queryModuleShare overload with type, id and
     * status.
     */
    @Deprecated
    List<SimpleModuleShare> queryFullModuleShare(String tenantKey, AppModuleType type, Long moduleId, boolean status);

    /**
     * 查待通知的模块
     *
     * @return
     */
    List<String> listAppModuleTypes();

    /**
     * 判断当前的模块（包含 agent 对象）是否可用
     */
    boolean isAllDisableModule(List<EntityType> entityTypes, String disableModule, Long empId);

    List<String> disableModules(String tenantkey);

    /**
     * Still takes the AppModuleType enum even though it is not deprecated.
     */
    Map<String, Boolean> queryModuleStatusByTenantKeys(List<String> remoteTenantkeys, AppModuleType freeFormModuleType);

    List<SysMenus> listTenantSysMenus(Long empId, SimpleEmployee currentUser);

    /**
     * 单据导入配置微应用
     * @param modules
     */
    void initLicenseModule(JSONObject modules);

    /**
     * 更新模块归属问题
     */
    void updateLicenseChangeModule();

    /**
     * Takes an ApplicationType and the user; the create and build methods below take the same
     * SimpleEmployee.
     */
    boolean checkBuildPermission(ApplicationType type, SimpleEmployee user);

    /**
     * The custom-application methods from here on wrap their outcome in WeaResult<Object> rather
     * than returning the entity.
     */
    WeaResult<Object> createCustomApplication(SysMenus sysMenus, SimpleEmployee currentUser);

    WeaResult<Object> batchCreateCustomApplications(List<SysMenus> sysMenus, SimpleEmployee currentUser);

    WeaResult<Object> buildCustomApplication(SysMenus sysMenus, List<Form> forms, SimpleEmployee currentUser);

    /**
     * Personal variants of build, update, delete and query sit beside each shared operation.
     */
    WeaResult<Object> buildPersonalCustomApplication(SysMenus sysMenu, List<Form> forms, SimpleEmployee currentUser);

    WeaResult<Object> updateEbCustomApplication(SysMenus sysMenus, List<Form> forms, SimpleEmployee currentUser);

    WeaResult<Object> updateCustomApplication(SysMenus sysMenus, List<Form> forms, SimpleEmployee currentUser);

    WeaResult<Object> updatePersonalCustomApplication(SysMenus sysMenus, List<Form> forms, SimpleEmployee currentUser);

    WeaResult<Object> delCustomApplication(Long id, SimpleEmployee currentUser);

    WeaResult<Object> delPersonalCustomApplication(Long id, SimpleEmployee currentUser);

    WeaResult<Object> queryCustomApplication(Long id, SimpleEmployee currentUser);

    /**
     * Overload that takes a boolean isPersonal in place of calling queryPersonalCustomApplication.
     */
    WeaResult<Object> queryCustomApplication(Long id, boolean isPersonal, SimpleEmployee currentUser);

    WeaResult<Object> queryPersonalCustomApplication(Long id, SimpleEmployee currentUser);

    List<String> listDisplayModules(String tenantkey);

    /**
     * Role-scoped overload of listDisplayModules that takes a Long role id, whereas listSysModules
     * and listMobileSysModules take an Integer role id.
     */
    List<String> listDisplayModules(Long roleId, String tenantkey);

    List<BasicModule> listSysModules(Integer roleId, SimpleEmployee currentUser);

    List<BasicModule> listMobileSysModules(Integer roleId, SimpleEmployee currentUser);

    /**
     * Takes an int language type and a table name along with the menus, and returns a
     * List<SysMenus>.
     */
    List<SysMenus> transMenusI18nName(int langType, List<SysMenus> menus,String tableName);

    boolean isOpenedModule(String tenantkey, String moduleType);

    void initWechatTenantModules(TenantType tenantType, String tenantkey);

    Map<String, Boolean> checkNavigationDisplay(String tenantkey, List<String> menuIds, String tableName, SimpleEmployee currentUser);

    List<BasicModule> listAllBasicModules(String language, SimpleEmployee currentUser);

    /**
     * The EB query trio parallels queryCustomApplication: plain, isPersonal overload and personal
     * form.
     */
    WeaResult<Object> queryEBCustomApplication(Long id, SimpleEmployee currentUser);

    WeaResult<Object> queryEBCustomApplication(Long id,boolean isPersonal, SimpleEmployee currentUser);

    WeaResult<Object> queryPersonalEBCustomApplication(Long id, SimpleEmployee currentUser);

    List<BasicModule> listAllMobileBasicModules(String tenantkey, SimpleEmployee employee);

    /**
     * 查询租户模块状态
     *
     * @param employee
     * @return
     */
    Map<String, Boolean> queryTenantModuleStatus(SimpleEmployee employee);


    /**
     * Saves an EscrowApplication for the given employee and returns nothing.
     */
    void saveEscrowApplication(EscrowApplication escrowApplication,SimpleEmployee employee);

    /**
     * 是否有微应用权限
     * @param sysMenuId
     * @param employee
     * @return
     */
    boolean hasModulePermission(Long sysMenuId, SimpleEmployee employee);

    /**
     * 添加微应用权限
     * @param sysMenuId
     * @param employee
     * @return
     */
    WeaResult<Object> addModulePermission(Long sysMenuId, SimpleEmployee employee);

    /**
     * 获取微应用状态
     * @param sysMenuId
     * @param employee
     * @return
     */
    boolean getCustomModuleStatus(Long sysMenuId, SimpleEmployee employee);

    /**
     *  更新微应用状态
     * @param sysMenuId
     * @param employee
     * @return
     */
    WeaResult<Object> updateCustomModuleStatus(Long sysMenuId, boolean status, SimpleEmployee employee);

    /**
     * Takes no tenant key or employee, only a type id and an order URI string.
     */
    List<AppOrder> getMixedMenuOrders(Long typeId,String orderUri);

    /**
     * The parameter names use underscores, unlike the camelCase names elsewhere in the interface.
     */
    List<AppNewAttr> getAppNewAttrBytargetId(Long create_by, String module_code);

    /**
     * Tenant-scoped existence check on a microapp id string.
     */
    boolean isExistMicroappId(String tenantkey, String microappId);

}
