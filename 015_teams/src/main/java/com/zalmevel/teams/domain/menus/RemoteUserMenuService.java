package com.zalmevel.teams.domain.menus;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.base.sysmenu.ModuleLeftMenu;
import com.zalmevel.teams.base.user.AppMenu;
import com.zalmevel.teams.base.user.AppMenuGroup;
import com.zalmevel.teams.base.user.AppMenuMobile;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * Per-employee left-side and mobile menus, and their caches. Methods that change menus live
 * alongside cache-removal methods, so callers that change menus may need to clear the matching
 * cache with deleteEmpMenuCache or deleteAllEmpMenuCache.
 */
public interface RemoteUserMenuService {

    /**
     * 删除人员左侧菜单项
     * @param sysMenuId
     * @param tenantKey
     */
    void deleteMenusBySysMenuId(Long sysMenuId, String tenantKey);

    /**
     * 查询用户所有的菜单
     * @param userId
     * @param tenant
     * @return
     */
    List<AppMenu> queryLatestEmpMenus(Long userId, Tenant tenant);

    /**
     * 删除所有人的左菜单缓存
     * @param tenantKey
     */
    void deleteAllEmpMenuCache(String tenantKey);

    /**
     * 删除单个人的左菜单缓存
     * @param userId
     * @param tenantKey
     */
    void deleteEmpMenuCache(Long userId, String tenantKey);

    /**
     * 查询人员左侧菜单项
     * @param tenantKey
     * @param employee
     * @return
     */
    List<ModuleLeftMenu> queryLeftMenus(String tenantKey, SimpleEmployee employee);

    /**
     * 获取或设置默认时的左侧菜单项
     * @param tenantKey
     * @param employee
     * @param onlySys
     * @param includeDependentCustom
     * @param onlyAssignVisible
     * @return
     */
    List<ModuleLeftMenu> findDefaultLeftMenus(String tenantKey, SimpleEmployee employee, boolean onlySys, boolean includeDependentCustom, boolean onlyAssignVisible);

    /**
     * 保存菜单权限
     * @param tenantKey
     * @param leftMenus
     * @param employee
     * @return
     */
    List<ModuleLeftMenu> saveLeftMenus(String tenantKey, List<ModuleLeftMenu> leftMenus, SimpleEmployee employee);

    /******************************************移动端左侧菜单***************************************************/

    /**
     * 获取人员左侧菜单项
     * @param targetId
     * @param tenantKey
     * @param empId
     * @return
     */
    ModuleLeftMenu queryMenuByTargetId(Long targetId, String tenantKey, Long empId);

    /**
     * 删除人员左侧菜单
     * @param sysMenuId
     * @param tenantKey
     * @param empId
     */
    void deleteMenuByTargetId(Long sysMenuId, String tenantKey, Long empId);

    /**
     * 查询所有者的所有菜单项
     *
     * @param empId empId
     * @param tenantKey tenantKey
     */
    void queryEmpMobileNewMenus(Long empId, String tenantKey);

    /**
     * 查询所有者的所有菜单分组
     *
     * @param empId empId
     * @param tenantKey tenantKey
     * @return return
     */
    List<AppMenuMobile> queryEmpMobileMenus(Long empId, String tenantKey);

    /**
     * 查询所有人员的菜单分组
     *
     * @param empId empId
     * @param tenantKey tenantKey
     * @return return
     */
    List<AppMenuGroup> queryEmpMenusGroup(Long empId, String tenantKey);

    /**
     * 移动端还原默认底部菜单
     *
     * @param empId empId
     * @param tenantKey tenantKey
     */
    void resetMobileMenu(Long empId, String tenantKey);

    /**
     * 修改单个菜单状态
     *
     * @param id id
     * @param tenantKey tenantKey
     * @param empId empId
     * @param status status
     */
    void updateMobileMenuStatus(Long id, String tenantKey, Long empId, Long status);

    /**
     * 修改单个菜单分组状态
     *
     * @param id id
     * @param tenantKey tenantKey
     * @param empId empId
     * @param status status
     */
    void updateEmpMenuGroupStatus(Long id, String tenantKey, Long empId, Long status);

    /**
     * 修改单个模块位置排序
     *
     * @param id id
     * @param tenantKey tenantKey
     * @param empId empId
     * @param position position
     */
    void updateMobileMenuOrder(Long id, String tenantKey, Long empId, Long position);

    /**
     * 修改单个菜单分组位置排序
     *
     * @param id id
     * @param tenantKey tenantKey
     * @param empId empId
     * @param position position
     */
    void updateEmpMenuGroupOrder(Long id, String tenantKey, Long empId, Long position);

    /**
     * 如果用户只设置了菜单，导航还是显示默认。用户个人设置的导航在个人设置中才会显示
     * @param employee 用户信息
     * @return
     */
    List<AppMenu> queryEmpNavicateMenus(SimpleEmployee employee);
}
