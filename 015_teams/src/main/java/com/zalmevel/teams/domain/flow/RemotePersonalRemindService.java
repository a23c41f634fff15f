/*
 * Declares the remote contract for reading and saving per-user remind and grant settings, keyed by
 * tenant key and user IDs. Callers can query by tenant, by a list of module types, or by a blog
 * ID, check one grant pair, and read a user's settings either raw or with defaults filled in.
 * buildAllAttendRemind groups every result by tenant key, then by granted ID, in a Guava
 * HashMultimap, so each ID maps to a set of PersonalRemind values.
 */
package com.zalmevel.teams.domain.flow;

import com.google.common.collect.HashMultimap;
import com.zalmevel.teams.domain.RemindedType;
import com.zalmevel.teams.domain.remind.RemindEntry;
import com.zalmevel.teams.domain.remind.personal.PersonalRemind;
import com.zalmevel.teams.domain.remind.personal.PersonalRemindType;

import java.util.List;
import java.util.Map;

/**
 * <p>Filename:RemotePersonalRemindService.java</p>
 */
public interface RemotePersonalRemindService {

    /**
     * isReminder is a boxed Boolean, so callers can pass null; how null is read is left to the
     * implementation.
     */
    List<Long> queryFlowPersonalRemind(String tenantKey, Boolean isReminder);

    /**
     * 根据模块类型查询权限检查结果
     *
     * @param types  模块类型
     * @param uid    当前用户ID
     * @param tenant 当前租户KEY
     * @return PersonalRemind List
     */
    List<PersonalRemind> queryAttendRemind(List<PersonalRemindType> types, Long uid, String tenant);

    /**
     * 获取所有权限检查结果
     *
     * @return Map<String, HashMultimap < Long, PersonalRemind>>
     * Map.key为租户key, Map.Value为<grantedId,List<type>>映射
     */
    Map<String, HashMultimap<Long, PersonalRemind>> buildAllAttendRemind();

    List<PersonalRemind> queryBlogRemind(Long id, String tenantKey);

    boolean isGranted(Long id, Long grantedId) ;

    List<PersonalRemind> getMyReminds(PersonalRemind query) ;

    /**
     * 获取自定义系统设置数据，兼容之前结构
     */
    List<PersonalRemind> getMyRemindsWithDefault(PersonalRemind query);
    /**
     * 获取 -> 二期三行结构（RemindEntry +[PersonalReming])
     */
    List<RemindEntry> getMyEntrysWithDefault(RemindEntry entry, PersonalRemindType remindType);

    /**
     * 保存／更新权限控制
     */
    Long saveOrUpdate(PersonalRemind myPersonalRemind, RemindedType tmp, RemindedType taskOldType, RemindedType taskType);
}
