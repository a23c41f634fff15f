/*
 * Declares remote operations that set up and read the menus recommended to the cloud for a tenant,
 * and check a tenant's system menus for an employee.
 */
package com.zalmevel.teams.domain.free;

import com.zalmevel.teams.base.sysmenu.SysMenus;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface RemoteFreeService {

    /**
     * 初始化推荐到云端的菜单
     */
    void initRecommendCloudSysMenu(SimpleEmployee employee);

    /**
     * 根据租户key获取推荐到云端的菜单
     */
    List<Long> queryRecommendCloudSysMenu(String tenantKey);

    SysMenus checkInitSysMenus(Long tenantId, SimpleEmployee employee);

}
