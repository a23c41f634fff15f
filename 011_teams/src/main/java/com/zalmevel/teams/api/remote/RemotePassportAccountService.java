/*
 * Declares the remote operations for looking up and syncing passport user accounts: paged
 * login-parameter queries, employee id lookup by login value and type, and user lists fetched by
 * accounts, ids or condition maps. Three methods wrap their results in WeaResult; the rest return
 * a Page or plain lists.
 */
package com.zalmevel.teams.api.remote;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.bean.Page;
import com.zalmevel.teams.api.bean.dto.LoginAccountInfoDto;
import com.zalmevel.teams.api.bean.qo.LoginParamInfoQo;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.api.user.SimpleUserBo;
import com.zalmevel.teams.api.user.SimpleUserDto;
import com.zalmevel.teams.api.user.SimpleUserExtBo;

import java.util.List;
import java.util.Map;

public interface RemotePassportAccountService {

    /**
     * 查询登陆参数信息
     *
     * @param qo 分页
     * @return 结果
     */
    Page<LoginAccountInfoDto> queryLoginParamInfo(LoginParamInfoQo qo);


    /**
     * 根据指定值和类型查询人员id
     * @param param
     * @param type
     * @param tenantKey
     * @return
     */
    List<Long> queryEmployeeIdByLoginValueAndType(String param, String type,String tenantKey);

    /**
     * Takes and returns maps keyed by Long id with JSONObject values, with the result wrapped in
     * WeaResult.
     */
    WeaResult<Map<Long, JSONObject>> updateUserInfoForHrm(Map<Long, JSONObject> hrmMap);

    WeaResult<List<SimpleUserBo>> syncUserInfo(List<SimpleUser> users,String tenantKey);

    /**
     * 根据账号list，返回User
     * @param accounts 登录账号
     * @return
     */
    List<SimpleUser> querySimpleUsersByAccounts(List<String> accounts);

    /**
     * 根据ids和租户key返回，User集合
     * @param userIds
     * @param tenantKey
     * @return
     */
    List<SimpleUser> querySimpleExtUsersByUserIds(List<Long> userIds,String tenantKey);

    /**
     * Same parameters as querySimpleExtUsersByUserIds: a list of user ids and a tenant key.
     */
    List<SimpleUser> queryExtUsersWithPasswordEncryptOnlyMd5(List<Long> userIds,String tenantKey);

    /**
     * Takes SimpleUserDto records and wraps SimpleUserExtBo results, unlike syncUserInfo, which
     * takes SimpleUser and a tenant key.
     */
    WeaResult<List<SimpleUserExtBo>> saveOrUpdateUserRelationInfosForHrm(List<SimpleUserDto> users);

    /**
     * 根据条件查询
     * @param map
     * @return
     */
    List<SimpleUser> querySimpleUsersForHrmAuxiliary(Map<String,String> map);

}
