package com.zalmevel.teams.domain.menus;

import com.zalmevel.teams.base.backstageMenu.BackstageMenu;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * Menu and app-module link operations called across service boundaries; every method is scoped by
 * tenantKey or by the employee passed in.
 */
public interface RemoteMenuService {

	/**
	 * 删除FreeFolders数据
	 * @param id
	 */
	void deleteFreeFoldersByFolderId(Long id, String tenantKey, String type, SimpleEmployee contextAccount);

	/**
	 * 查询该应用关联的自定义模块（sysMenu）
	 * @param tenantKey
	 * @param memberId
	 * @return
	 */
	List<SimpleSysMenus> queryDependCustomModules(String tenantKey, Long memberId);

	/**
	 * 根据模块和appId查询
	 * @param tenantKey
	 * @param moduleType
	 * @param empAppId
	 * @return
	 */
	Integer checkAppModuleByModule(String tenantKey, String moduleType, Long empAppId);

	/**
	 * 根据appId删除
	 * @param appId
	 * @param tenantKey
	 */
	void deleteAppModuleLink(Long appId, String tenantKey);

	/**
	 * 根据appId和employeeId删除
	 * @param appId
	 * @param tenantKey
	 * @param user
	 */
	void deleteEmpAppModuleLink(Long appId, String tenantKey, Long user);

	/**
	 * 根据EMP_ID删除
	 * @param currentUserId
	 * @param tenantKey
	 */
	void deleteEmpModuleLinks(Long currentUserId, String tenantKey);
	
	/**
	 * Looks up backstage menus for the given employee, with tenant context taken from that
	 * employee object.
	 */
	List<BackstageMenu> queryBackstageMenus(SimpleEmployee employee);

}
