/*
 * Declares the remote operations for user locking and passwords: handling users who have not
 * logged in for a long time at tenant and system level, automatic lock configs, manual locking and
 * unlocking, lock queries, password changes, captcha checks and paged user queries. Results come
 * back in several shapes, namely WeaResult, BasicCommonI18nResult, BasicCommonPage, a MyBatis-Plus
 * Page, plain lists and booleans, so callers must unwrap each method differently.
 */
package com.zalmevel.teams.api.remote;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.basic.common.common.BasicCommonI18nResult;
import com.zalmevel.basic.common.common.BasicCommonPage;
import com.zalmevel.basic.common.entity.BasicCommonPasswordDto;
import com.zalmevel.basic.common.entity.BasicCommonUserLockDto;
import com.zalmevel.basic.common.entity.BatchBasicCommonPasswordDto;
import com.zalmevel.basic.common.entity.BatchBasicCommonUserLockDto;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.bean.dto.UserAutoLockConfigDto;
import com.zalmevel.teams.api.bean.dto.UserLockInfoDto;
import com.zalmevel.teams.api.bean.qo.PassportUserAccountLockQo;
import com.zalmevel.teams.api.bean.qo.PassportUserLockQo;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.api.user.condition.SimpleUserCondition;

import java.util.List;

/**
 * The Page imported here is the MyBatis-Plus class, not the teams api bean Page used by
 * RemotePassportAccountService.
 */
public interface RemotePassportBaseService {


    /**
     * 处理用户超期未登陆
     * 用于处理租户下用户超过指定时间未登陆时，处理其对应的数据
     */
    void checkUserLongTimeNoLogin();


    /**
     * 处理用户超期未登陆——系统级
     * 用于处理所有用户超过指定时间未登陆时，处理其对应的数据
     */
    void checkUserLongTimeNoLoginSys();


    /**
     * Overloaded with a single-config form below; both report through WeaResult<Boolean>.
     */
    WeaResult<Boolean> saveUserAutoLockConfig(List<UserAutoLockConfigDto> configDtos);

    WeaResult<Boolean> saveUserAutoLockConfig(UserAutoLockConfigDto configDto);


    WeaResult<Boolean> deleteUserAutoLockConfigByIds(List<Long> ids);

    /**
     * Besides the ids, this overload also takes tenantId, tenantKey and configType, which the
     * shorter one does not.
     */
    WeaResult<Boolean> deleteUserAutoLockConfigByIds(List<Long> ids,Long tenantId,String tenantKey,String configType);

    /**
     * 根据规则类型和租户key查询用户自动锁定配置信息
     * @param pageNo
     * @param pageSize
     * @param configType
     * @param tenantKey
     * @return
     */
    WeaResult<BasicCommonPage<UserAutoLockConfigDto>> queryPageByConfigTypeAndTenantKey(Integer pageNo,Integer pageSize,String configType, String tenantKey);

    /**
     * Unpaged counterpart of queryPageByConfigTypeAndTenantKey, returning matches as a plain list
     * rather than a BasicCommonPage inside WeaResult.
     */
    List<UserAutoLockConfigDto> queryByConfigTypeAndTenantKey(String configType, String tenantKey);

    /**
     * The second argument is a String named min; its format is set by the implementation.
     */
    List<UserAutoLockConfigDto> queryByConfigTypeAndValue(String configType, String min);

    /**
     * 根据规则类型、用户id和租户id判断用户是否在锁定表里
     * @param configType
     * @param usrId
     * @param tenantId
     * @return
     */
    boolean checkLongTimeNoLoginIfUserLocked(String configType, Long usrId, Long tenantId);


    /**
     * 分页查询锁定用户信息
     * @param keywords
     * @param tenantKey
     * @param pageNo
     * @param pageSize
     * @return
     */
    BasicCommonPage<UserLockInfoDto> pageQueryUserLockInfo(String keywords, String tenantKey, Integer pageNo, Integer pageSize);

    /**
     * 分页查询锁定用户信息（多条件）
     * @param qo
     * @return
     */
    BasicCommonPage<UserLockInfoDto> pageQueryUserLockInfoByQo(PassportUserLockQo qo);

    /**
     * 根据id批量解锁用户
     * @param ids
     */
    void batchUnlockUserLockInfoByIds(List<Long> ids);

    /**
     * 根据empId解锁用户
     * @param id
     * @param lockType
     * @param tenantKey
     */
    void unlockUserLockInfoByEmpId(Long id, String lockType, String tenantKey);


    /**
     * Returns nothing, so the caller gets no per-user outcome; compare batchCommonLockUser, which
     * answers with BasicCommonI18nResult<Boolean>.
     */
    void batchLockUser(String lockType, List<Long> userIds, String tenantKey);

    List<UserLockInfoDto> queryUserLockInfoListByIds(List<Long> ids);


    /**
     * 通用修改密码方法
     * @return
     */
    BasicCommonI18nResult<Boolean> commonChangePassword(BasicCommonPasswordDto basicCommonPasswordDto);

    /**
     * 通用批量修改密码方法
     * @return
     */
    BasicCommonI18nResult<Boolean> batchCommonChangePassword(BatchBasicCommonPasswordDto basicCommonPasswordDto);

    /**
     * 用户基础信息分页查询
     * @param simpleUserCondition
     * @return
     */
    Page<SimpleUser> pageQueryUserInfo(SimpleUserCondition simpleUserCondition);



    /**
     * 获取用户锁定类型
     * @param userId
     * @param tenantId
     * @param tenantKey
     * @return
     */
    List<String> queryUserLockTypes(Long userId, Long tenantId, String tenantKey,boolean onlyEnabled);

    /**
     * The captcha is checked against a tenant key and an account, and the answer is a
     * WeaResult<Boolean> that must be unwrapped.
     */
    WeaResult<Boolean> checkCaptcha(String verifyCode, String tenantKey,String account);

    /**
     * 批量人工锁定用户
     * @param basicCommonUserLockDTO
     * @return
     */
    BasicCommonI18nResult<Boolean> batchCommonLockUser(BatchBasicCommonUserLockDto basicCommonUserLockDTO);

    /**
     * 批量人工解锁用户
     * @param basicCommonUserLockDTO
     * @return
     */
    BasicCommonI18nResult<Boolean> batchCommonUnLockUser(BatchBasicCommonUserLockDto basicCommonUserLockDTO);

    /**
     * Answers with a bare boolean, unlike the batch lock and unlock methods, which return
     * BasicCommonI18nResult<Boolean>.
     */
    boolean  commonCheckIfUserLocked(BasicCommonUserLockDto basicCommonUserLockDTO);

    /**
     * 多条件分页查询锁定用户信息——租户级
     *
     * @param qo
     * @return
     */
    BasicCommonPage<UserLockInfoDto> pageQueryUserLockInfoByQoForTenant(PassportUserAccountLockQo qo);

}
