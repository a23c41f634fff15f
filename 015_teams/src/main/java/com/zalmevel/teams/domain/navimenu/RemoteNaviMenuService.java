package com.zalmevel.teams.domain.navimenu;

/**
 * Remote contract that decides whether a navigation menu entry shows a corner badge for one user.
 */
public interface RemoteNaviMenuService {

    /**
     * 是否显示角标
     *
     * @param menuType 菜单类型
     * @param userId   当前用户id
     * @return true：显示 false：不显示
     */
    boolean checkIfShowCornerMark(String menuType, Long userId);
}
