/*
 * Declares lookups and updates for ApplicationCustom records, keyed mostly by system menu id, with
 * a few form-id operations: mapping menus to form ids, checking a form, renaming a form within a
 * tenant, creating a record and a bulk name conversion.
 */
package com.zalmevel.teams.domain.applicationcustom;

import com.zalmevel.teams.base.applicationcustom.ApplicationCustom;

import java.util.List;

public interface RemoteApplicationCustomService {
    /**
     * Single-id counterpart of queryFormsBySysMenuIds; both return form ids as Longs.
     */
    List<Long> queryFormsBySysMenuId(Long sysMenuId);

    /**
     * 根据菜单ID获取表单ID
     *
     * @param sysMenuIds
     * @return
     */
    List<Long> queryFormsBySysMenuIds(List<Long> sysMenuIds);

    boolean isApplicationForm(Long formId);

    void updateFormName(Long sysFormId, String tenantkey, String name);

    void deleteBySysMenuId(Long sysMenuId);

    /**
     * Returns an ApplicationCustom, so callers can read the saved record from the result instead
     * of relying on the argument.
     */
    ApplicationCustom create(ApplicationCustom entity);

    List<ApplicationCustom> queryBySysMenuIds(List<Long> sysMenuIds);

    /**
     * 名称转换
     */
    void conversionFormNames();

    /**
     * 根据菜单id获取applicationCustom
     *
     * @param sysMenuIds
     * @return
     */
    List<ApplicationCustom> queryBySysMenuId(Long sysMenuIds);

    ApplicationCustom getApplicationCustomForm(ApplicationCustom applicationCustom);

    /**
     * 根据系统菜单查找业务表单
     *
     * @param sysMenuIds
     * @param tenantkey
     * @param type
     * @return
     */
    List<Long> findFormBySysMneuId(List<Long> sysMenuIds, String tenantkey, String type);
}
