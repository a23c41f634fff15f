package com.zalmevel.teams.domain.appcategory;

import com.zalmevel.teams.api.tenant.TenantType;
import com.zalmevel.teams.base.appcategory.AppCategory;
import com.zalmevel.teams.base.appcategory.AppModuleLink;
import com.zalmevel.teams.base.appmgmt.AppModule;
import com.zalmevel.teams.domain.AppCategoryType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * Contract for application categories (groups) and the links that place app modules into them,
 * scoped by tenantkey and, for personal categories, by employee id.
 */
public interface RemoteAppCategoryService {

    /**
     * 根据租户key、类型为公共时appTypeId为null类型
     *
     * @param type
     * @param tenantkey
     * @return
     */
    public AppCategory queryByTypeAndTenantkey(AppCategoryType type, String tenantkey);

    /**
     * String form of the category type lookup; unlike queryByTypeAndTenantkey, it takes the type
     * as a raw string rather than AppCategoryType.
     */
    public AppCategory getByTypeAndTenantkey(String type, String tenantkey);

    public void createAppModuleLink(AppModuleLink item);

    /**
     * Links a single module into the given employee's categories; empId is a String here while
     * most other methods take Long.
     */
    public void createEmpAppModuleLinks(String tenantkey, String empId, AppModule appModuleOrder);

    List<AppCategory> queryAllAppTypes(String tenantkey);

    /**
     * Tenant initialisation: tenantType is passed so that the initial categories and module order
     * numbers can depend on the kind of tenant.
     */
    public void initAppTypeAndModuleOrderNum(String tenantkey, TenantType tenantType);

    public void initAppModuleLink(String tenantkey);

    /**
     * Removes the tenant-level link for a module; deleteEmpModuleLinks is the matching call for
     * links held by individual employees.
     */
    void deleteAppModuleLink(Long moduleId, String tenantkey);

    public void deleteEmpModuleLinks(Long moduleId, String tenantkey);

    /**
     * Looks up one link by category type, category id and module id; no tenantkey is passed, so
     * the ids alone identify it.
     */
    public AppModuleLink queryEmpModuleLink(String type, Long appTypeId, Long moduleId);

    public AppModuleLink queryModuleLinkByModuleId(String tenantkey, Long appModuleId);

    public void saveAppModuleLink(AppModuleLink appModuleLink);

    /**
     * Propagates changes of a module to the links that employees hold for it within the tenant.
     */
    public void updateEmpAppModuleLinks(String tenantkey, AppModule appModule);

    /**
     * 根据名称、租户Key、用户ID获取类型实体
     *
     * @param categoryName
     * @param tenantkey
     * @param empId
     * @return
     */
    AppCategory queryByNameAndUserId(String categoryName, String tenantkey, Long empId);

    /**
     * Fetches a category by primary key alone, without tenant scoping.
     */
    AppCategory getById(Long id);

    /**
     * 初始化用户应用分类及应用
     *
     * @param tenantkey
     * @param empId
     */
    void initPersonalCategoryAndModuleLinks(String tenantkey, Long empId);

    /**
     * 从个人应用目录下获取第一个应用
     *
     * @param tenantkey
     * @param empId
     * @return
     */
    AppCategory selectPersonalOneApp(String tenantkey, Long empId);

    /**
     * 从共用目录下选择个人第一个应用
     *
     * @param tenantkey
     * @param appModuleId
     * @return
     */
    AppModuleLink selectPersonalOneModuleLink(String tenantkey, Long appModuleId);

    /**
     * 删除用户应用目录和关联
     * @param ids
     */
    void deleteAppCategoryData(List<String> ids);

    /**
     * 云initAppType
     *
     * @param tenantkey
     */
    void initTenantModules(String tenantkey);

    /**
     * 删除用户应用关联：menu应用 Link
     *
     * @param tenantkey
     * @param empId
     */
    void deleteEmpLinks(String tenantkey, Long empId);

    /**
     * 删除用户创建的应用分类
     * @param tenantkey
     * @param empId
     */
    void deleteEmpCategories(String tenantkey, Long empId);

    /**
     * 同步模块数据
     * @param empId
     * @param tenantkey
     */
    void saveAppModulesAndGroups(Long empId,String tenantkey,List<AppCategory> appCategoryList);

    /**
     * 去除权限之外的信息
     * @param appCategoryList
     * @param tenantkey
     * @param user
     * @return
     */
    List<AppCategory> addModuleInfosApp(List<AppCategory> appCategoryList,String tenantkey,SimpleEmployee user,Boolean withIcon,String langId);


    /**
     * 更新分组顺序
     * @param empId
     * @param tenantkey
     * @param appTypeId
     * @param typeOrderNum
     */
    void updateEmpModuleGroupOrder(Long empId,String tenantkey,Long appTypeId,Integer typeOrderNum);

    /**
     * 更新移动端应用顺序
     * @param empId
     * @param tenantkey
     * @param moduleId
     * @param orderNum
     */
    void updateMobileModuleOrder(Long empId,String tenantkey,Long moduleId,Integer orderNum);

    /**
     * 添加detach属性
     * @param moduleId
     * @param empId
     * @param tenantkey
     */
    void checkGlobalDetachable(Long moduleId, Long empId, String tenantkey);

}
