/*
 * Two update kinds, as constants with no fields or behaviour.
 */
package com.zalmevel.teams.datarule.core.datafactory;

/**
 * 更新类型
 * 1. 根据依赖关系创建依赖关系
 * 2. 构建下拉列表options
 */
public enum UpdateType {
    RELY_CREATE,
    BUILD_OPTION
}
