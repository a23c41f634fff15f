/*
 * Declares the remote contract for user accounts and the operations around them. These cover
 * lookups by id, account, openid, employee or login name; creating, converting and deleting users;
 * passwords, salted encryption and locking; tenant join, invite and creation; and login
 * parameters, third-party bindings and ticket validation. Results come back as plain booleans,
 * SimpleUser objects, raw Map or JSONObject payloads, or WeaResult and BasicI18nResult wrappers
 * that carry a status with the data. Many methods declare a checked Exception that callers must
 * catch or rethrow, while others declare none, so neighbouring overloads can differ in how failure
 * reaches the caller.
 */
package com.zalmevel.teams.api.remote;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.bean.BasicI18nResult;
import com.zalmevel.teams.api.bean.dto.RemoveBindDto;
import com.zalmevel.teams.api.user.AccountQuery;
import com.zalmevel.teams.api.user.BindType;
import com.zalmevel.teams.api.user.PassportUserLoginParam;
import com.zalmevel.teams.api.user.PasswordChangeResult;
import com.zalmevel.teams.api.user.SimplePasswordRemind;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.api.user.TenantEmployeeDto;
import com.zalmevel.teams.api.user.UserInfoExtension;
import com.zalmevel.teams.api.user.UserInfoLoginParamDto;
import com.zalmevel.teams.api.user.UserInfoThirdBindDto;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.passport.bean.PassportIntunifyauthConfig;
import com.zalmevel.teams.passport.entity.InitTenantResult;
import com.zalmevel.teams.passport.entity.PassportCommonLogin;
import com.zalmevel.teams.passport.entity.PassportCommonLoginResult;
import com.zalmevel.teams.passport.entity.ThirdSSOLoginRequest;
import com.zalmevel.teams.passport.entity.ThirdSSOLoginResponse;
import com.zalmevel.teams.passport.thirdappconfig.SimpleMobileLoginConfig;
import com.zalmevel.teams.passport.thirdappconfig.SimpleThirdAppLoginConfig;

import java.util.List;
import java.util.Map;

import org.jasig.cas.client.validation.AssertionImpl;

public interface RemotePassportService {
    SimpleUser findById(Long id) throws Exception;

    /**
     * 根据账号查找用户
     */
    SimpleUser loadUser(String account) throws Exception;

    /**
     * Unlike the one-argument form, this overload declares no checked exception, so it can be
     * called from code without a throws clause.
     */
    SimpleUser loadUser(String account, boolean includeOA);

    /**
     * Takes its lookup criteria bundled in one AccountQuery object rather than as separate
     * arguments.
     */
    SimpleUser loadUser(AccountQuery accountQuery);

    /**
     * 检查用户是否存在
     */
    boolean checkUserExists(String keyword);


    /**
     * Batch form of findById; nothing in the signature ties result order or size to the ids list,
     * so callers should match users by id rather than by position.
     */
    List<SimpleUser> findByIds(List<Long> ids);

    /**
     * Batch form of loadUser(String), and like it returns users in a list whose order is not tied
     * to the accounts given.
     */
    List<SimpleUser> loadUsers(List<String> accounts);

    /**
     * 加载临时用户
     */
    SimpleUser loadTempUser(String account) throws Exception;

    /**
     * 根据雇员id查询用户
     */
    SimpleUser findByEmployee(Long employeeId) throws Exception;

    /**
     * 新建用户
     */
    SimpleUser addUser(String account) throws Exception;

    /**
     * 新建临时用户
     */
    SimpleUser addTempUser(String account) throws Exception;

    /**
     * 正式用户、临时用户互转
     *
     * @param newTempType 转换后是否是临时用户
     */
    boolean transform(Long userId, boolean newTempType) throws Exception;

    /**
     * 用户加入
     */
    boolean join(Long tenantId, Long userId, String joinCode) throws Exception;

    boolean updateUserName(Long userId, String name) throws Exception;

    /**
     * 更新登录次数
     */
    boolean updateUserLoginCount(Long userId, Integer loginCount);

    /**
     * 修改密码
     */
    boolean changePwd(Long userId, String password) throws Exception;

    /**
     * 修改用户的密码
     */
    boolean changePwdWithDecodePwdRecord(Long userId, String password, String decodePwd);

    /**
     * 修改密码
     */
    BasicI18nResult<Boolean> changePwdWithCheck(Long userId, String password, String pwd);

    /**
     * 管理员修改用户密码
     */
    public BasicI18nResult<Boolean> changePwdsWithCheck(List<Long> userid, String defaultpassword, String adminId);


    /**
     * 管理员修改用户密码
     */
    public BasicI18nResult<Boolean> changePwdsWithCheck(List<Long> userIds, String defaultpassword, String adminId, boolean forceUpdate);

    /**
     * 绑定某种方式的账号
     */
    boolean bindAccount(Long userId, BindType bindType, String account) throws Exception;

    /**
     * Unlike bindAccount, this takes the mobile number directly instead of a BindType and declares
     * no checked exception.
     */
    boolean bindInviteMobile(Long userId, String inviteMobile);
    /**
     * 解绑某种方式的账号
     */
    boolean unbindAccount(Long userId, BindType bindType) throws Exception;

    /**
     * 不再属于某个租户
     */
    boolean dimission(Long userId, String tenantId) throws Exception;
    /**
     * 重新加入某个租户
     */
    boolean rehire(Long userId, Long tenantId, String remark) throws Exception;


    /**
     * 登录成功后处理
     */
    boolean onLoginSuccess(Long userId, ClientInfo clientInfo) throws Exception;

    /**
     * 绑定第三方openid到user
     */
    boolean bindOpenId(String apiCode, String openId, String account) throws Exception;

    /**
     * 根据openid查用户
     */
    SimpleUser findByOpenId(String openId) throws Exception;

    /**
     * 根据unionid查用户
     */
    SimpleUser findByWxUnionid(String wxUnionid) throws Exception;

    /**
     * Narrows the openid lookup by an authAppkey; the two-argument overload further down that
     * shares this name returns strings, not a user.
     */
    public SimpleUser findByAuthOpenId(String openId, String authAppkey) throws Exception;


    /**
     * 批量保存用户信息
     */
    void saveSimpleUsers(List<SimpleUser> users) throws Exception;

    /**
     * 批量保存邀请用户信息
     */
    public void saveInviteUsers(List<SimpleUser> users) throws Exception;


    /**
     * 修改用户信息
     */
    void updateSimpleUser(SimpleUser user) throws Exception;

    /**
     * 根据用户ID删除用户信息
     */
    void deleteById(long userId) throws Exception;

    /**
     * Returns an untyped Map, as do the tenant creation and invite methods below, so callers must
     * know the keys and cast the values themselves.
     */
    Map applyJoinTenant(String tenantKey, Long userId, String remark) throws Exception;

    /**
     * Shortest createTenant overload; the longer ones add type, eid and iconName, and then qrcode.
     */
    Map createTenant(String tenantName, String clientType, Long userId, ClientInfo cInfo) throws Exception;

    /**
     * Adds type, eid and iconName to the four-argument form.
     */
    Map createTenant(String tenantName, String clientType, Long userId, ClientInfo cInfo, String type, String eid,
                     String iconName) throws Exception;

    /**
     * Adds qrcode to the seven-argument form.
     */
    Map createTenant(String tenantName, String clientType, Long userId, ClientInfo cInfo,
                     String type, String eid, String iconName, String qrcode) throws Exception;

    /**
     * 取消申请加入租户
     */
    Map cancleApply(String tenantKey, Long userId) throws Exception;

    /**
     * 接受邀请
     */
    Map acceptInvite(String tenantKey, Long userId) throws Exception;

    /**
     * 拒绝邀请
     */
    Map refuseInvite(String tenantKey, Long userId) throws Exception;

    /**
     * Two-password form; the overload below takes only the new password.
     */
    boolean changeThirdAccountPwd(Long tenantId, String oldPassword, String newPassword);

    /**
     * Sets the new password without any old password being passed to compare against.
     */
    boolean changeThirdAccountPwd(Long tenantId, String newPassword);


    /**
     * Batch counterpart of updateSimpleUser, and like it declares a checked Exception.
     */
    void updateSimpleUsers(List<SimpleUser> users) throws Exception;

    public SimpleUser findAllStatusByAccount(String account);


    SimpleUser findAccountByJobNumber(String jobNumber, String tenantKey);

    SimpleUser findPrivateAccount(String password, String tenantKey);

    /**
     * Returns a boxed Boolean, so assigning it to a primitive boolean throws NullPointerException
     * if the result is null; the same holds for removeThirdOpenID and the other Boolean-returning
     * methods here.
     */
    Boolean bindThirdOpenID(Long userId, String unionId, String channel);

    Boolean removeThirdOpenID(Long userId, String unionId);


    SimpleUser addUnactiveUser(String phone);


    /**
     * Despite sharing its name with the single-user lookup, this overload takes openIds as one
     * String plus a list of user ids and returns strings.
     */
    List<String> findByAuthOpenId(String openIds, List<Long> userIds);

    public String getMobileAreaCodeByUserId(Long userId);

    /**
     * Batch variant keyed by user id; Map.get returns null for any id that has no entry.
     */
    public Map<Long, String> getMobileAreaCodeByUserId(List<Long> userIds);

    public String checkLoginAccount(String userName, String tenantKey);

    public Boolean updateLastLoginEmployee(String tenantKey, Long userId, String account);

    /**
     * The type argument qualifies param; the five-argument overload passes userId, mobile,
     * tenantName and account separately.
     */
    public SimpleUser findByE10UserParam(String param, String type, String tenantKey);

    public SimpleUser findByE10UserParam(String userId, String mobile, String tenantKey, String tenantName, String account);

    /**
     * Takes a password and salt and yields one String, whereas encryptBySalt returns an array and
     * also needs an appId.
     */
    public String getInfosByPwd(String password, String salt);

    /**
     * Unlike the void batch save, this tenant-scoped overload returns a list and declares no
     * checked exception.
     */
    public List<SimpleUser> saveSimpleUsers(List<SimpleUser> users, String tenantKey);


    /**
     * Wraps the saved list in a WeaResult and also records the operator, so callers read the
     * status before using the data.
     */
    public WeaResult<List<SimpleUser>> saveSimpleUsersByPolicyCheck(List<SimpleUser> users, String tenantKey, String operator);

    public Boolean checkDomainAccess(String domain);

    /**
     * createDetachManager, existsDetachManager, the two password updates and deleteDetachManager
     * address the same record, looked up by the user or by account and tenantKey.
     */
    public String createDetachManager(SimpleUser user);

    public boolean existsDetachManager(SimpleUser user);

    public Boolean updateDetachManagerPassword(String account, String password);

    /**
     * Takes the old password as well, unlike the two-argument overload above.
     */
    public Boolean updateDetachManagerPassword(String account, String oldPassword, String password);

    public void deleteDetachManager(String tenantKey, String account);

    /**
     * The four login-param methods all take the same PassportUserLoginParam, so one object serves
     * for add, upsert, existence check and delete.
     */
    public void addUserLoginParam(PassportUserLoginParam paramInfo);

    public void saveOrUpdateUserLoginParam(PassportUserLoginParam paramInfo);

    public boolean checkLoginParamExists(PassportUserLoginParam paramInfo);

    public void deleteUserLoginParam(PassportUserLoginParam paramInfo);

    /**
     * Maps each param value to an employee id; a value with no entry gives null from Map.get,
     * which throws NullPointerException if unboxed to long.
     */
    public Map<String, Long> findLoginParamEmpIdLinks(String tenantKey, String paramType, List<String> paramValues);

    public void initLoginJobNumbers(String tenantKey);

    public void insertPasswordRemind(SimplePasswordRemind remind);

    public void updateDeleteTypeByTenantKey(Integer deleteType, String ypTenantKey);

    /**
     * Both this and checkFirstLogin take tenantKey, userId and systemId and report through
     * WeaResult rather than by throwing.
     */
    public WeaResult<PasswordChangeResult> checkNeedPasswordForceChange(String tenantKey, Long userId,Long systemId);

    public WeaResult<Boolean> checkFirstLogin(String tenantKey,Long userId,Long systemId);

    /**
     * Takes no arguments and returns nothing, so any effect shows only in stored state.
     */
    public void  checkLongTimeNoLoginLocked();

    Map<String,String> getCustomLoginParams(String tenantKey,Long systemId);

    public boolean checkDetachHasLogged(String tenantKey,String account);

    /**
     * Lock and unlock share one method, with the boolean choosing the direction; the five-argument
     * overload adds ypTenantKey.
     */
    void lockOrUnlockUser(boolean lock, Long userId, Long systemId, String remark);

    /**
     * Takes no lock flag, so this batch call only unlocks.
     */
    void unlockUsers(List<Long> userIdList,String remark);

    void lockOrUnlockUser(boolean lock, Long userId, Long systemId, String remark, String ypTenantKey);

    void lockOrUnlockUserForAdmin(boolean lock, Long userId);

    WeaResult<Boolean> checkIfUserLocked(Long userId, Long systemId,String loginName);

    /**
     * Same as the three-argument form with a tenantKey added.
     */
    WeaResult<Boolean> checkIfUserLocked(Long userId, Long systemId,String loginName,String tenantKey);

    public String getOrigPassword(Long userId);

    String findLoginName(String tenantKey, Long userId);

    /**
     * Batch form of findLoginName; ids without a login name yield null from Map.get.
     */
    Map<Long, String> findLoginNames(String tenantKey, List<Long> userIds);

    public WeaResult<SimpleUser> checkAndGetUser(String loginName);

    public String generateTempOtherToken(String account, Long systemId, Long tenantId);

    void addUserInfoExtension(UserInfoExtension extensionInfo);

    void batchSaveUserInfoExtension(List<UserInfoExtension> list);

    /**
     * Lookup returns a list, and deleteUserInfoExtension needs id, tenantKey, systemId and
     * sequenceNo together to name one entry.
     */
    List<UserInfoExtension> queryUserInfoExtension(String tenantKey,Long userId,Long systemId);

    void deleteUserInfoExtension(Long id,String tenantKey,Long systemId,Long sequenceNo);


    SimpleThirdAppLoginConfig getThirdAppConfig(String appId);

    void saveThirdAppConfig(String appId,SimpleThirdAppLoginConfig thirdAppLoginConfig);

    /**
     * Returns an array rather than one string; encryptAll returns a map of such arrays keyed by
     * String, and querySupportEncryptTypes lists String keys as well.
     */
    String[] encrypt(String plainText,String appId);

    String[] encryptBySalt(String plainText,String salt,String appId);

    Map<String,String[]> encryptAll(String plainText);

    /**
     * Takes the same salt and appId as encryptBySalt plus the stored encrypted value to compare
     * against.
     */
    boolean matchBySalt(String plainText,String salt,String encrypted,String appId);

    List<String> querySupportEncryptTypes();

    boolean checkUserPassword(SimpleUser user);

    SimpleMobileLoginConfig findMobileLoginConfig(String tenantKey);

    void saveMobileLoginConfig(SimpleMobileLoginConfig mobileLoginConfig);

    /**
     * PassportThirdLoginService declares a method with this exact signature.
     */
    WeaResult<PassportCommonLoginResult> innerLogin(PassportCommonLogin loginRequest);

    boolean weakPasswordCheck(String password);

    List<JSONObject> qryUserInfo(String account);

    List<JSONObject> qryUserInfoTenant(String account);

    JSONObject qryUserInfoId(Long userId);

    JSONObject qryUserInfoIdTenant(Long userId);

    /**
     * Returns a raw WeaResult, so callers get the data as Object and must cast it;
     * updateUserInfoCond and the updateAccountInfo overloads do the same.
     */
    WeaResult updateUserInfo(JSONObject updateCond);

    WeaResult updateUserInfoCond(JSONObject updateCond);

    void saveIntunifyauthConfig(PassportIntunifyauthConfig config);

    SimpleUser findByThirdAccount(String thirdAccount);

    void saveThirdAccount(Long userId, String thirdAccount);

    Map<String,Long> findUserIdsByThirdAccounts(List<String> thirdAccounts);

    WeaResult updateAccountInfo(String loginName,String mobile,String email,boolean allowed);

    /**
     * Same as the four-argument form with a tenantKey added.
     */
    WeaResult updateAccountInfo(String loginName,String mobile,String email,boolean allowed,String tenantKey);

    JSONObject buildAccountInfo(JSONObject params);

    /**
     * Takes bindType as a Long, not the BindType enum used by bindAccount and unbindAccount.
     */
    JSONObject removeBind(Long userId,Long bindType);

    /**
     * Batch form of removeBind, each entry carried in a RemoveBindDto.
     */
    JSONObject removeBinds(List<RemoveBindDto> removeBindDtoList);

    JSONObject allotAccount(String loginname,String clientId,String clientSecrt,String mobile,Long employeeId,String name,String message);

    List<String> findTenantKeysByLoginName(String loginName);

    List<UserInfoLoginParamDto> findUserByLoginName(String loginName);

    /**
     * Wraps the Jasig CAS client AssertionImpl, the type that library builds when a service ticket
     * validates.
     */
    WeaResult<AssertionImpl> validateStTicket(String ticket,String ticketUrl);

    WeaResult<Boolean> checkIfUserLockedAdmin(Long userId, List<String> loginTypeList);

    List<UserInfoThirdBindDto> findUserInfoThirdBindInfo(Long userId);

    /**
     * Boolean check that callers can run before saveUserInfoThirdBind; the save itself returns
     * nothing to report a conflict.
     */
    boolean checkUserInfoThirdBindExistsOthers(UserInfoThirdBindDto bindDto);

    void saveUserInfoThirdBind(UserInfoThirdBindDto bindDto);

    void saveUserInfoThirdBind(List<UserInfoThirdBindDto> bindDto);

    WeaResult<ThirdSSOLoginResponse> thirdSSOLogin(ThirdSSOLoginRequest thirdSSOLoginRequest);

    /**
     * accountType is a boxed Integer, so passing null compiles and reaches the implementation
     * unchanged.
     */
    WeaResult<List<TenantEmployeeDto>> findTenantsByTenantAccount(Integer accountType, String account);

    JSONObject queryValidEteamsIdByEmployeeId(Long employeeId);

    SimpleEmployee findEmployeeByLoginName(String tenantKey, String lastLoginName);

    Map<String, Long> findEmpIdsByLoginNames(List<String> lastLoginNames, String tenantKey);

    /**
     * Returns a plain String rather than the WeaResult<AssertionImpl> of validateStTicket, and
     * also takes tenant, client and appKey context.
     */
    String validateTicket(String stTicket, String requestServerUrl,String ypTenantKey,ClientInfo clientInfo,String appKey);

    WeaResult<InitTenantResult> initNewTenant(String tenantName, String clientType, String tenantKey, String adminLoginName);

    JSONObject removeAccount(Long systemId,String account);

    /**
     * Keyed by employee id; an id with no user gives null from Map.get.
     */
    Map<Long, SimpleUser> findUserInfosByEmployeeIds(List<Long> employeeIds);
}
