/*
 * Declares a remote contract over tenants: lookups by key, name or third-party ids, registration
 * and info updates, user, invitation and stream handling, third-party bindings, and queries or
 * changes to a tenant's modules, purchases and licenses. Only the signatures appear here, so every
 * behaviour lives in whatever implements this interface. A String tenantKey is the identifier that
 * ties many of these calls together. Some methods declare throws Exception, which forces callers
 * to catch or rethrow a checked exception, while others declare nothing. Results come back as
 * entity types, plain maps, JSONObject or the WeaResult wrapper, depending on the method.
 */
package com.zalmevel.teams.api.remote;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.basic.common.eteams.basicentity.accuse.AccuseEvt;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.tenant.AuthenticationStatus;
import com.zalmevel.teams.api.tenant.CommonCreateTenantDto;
import com.zalmevel.teams.api.tenant.SimpleTenantModule;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.tenant.TenantCheckPassDto;
import com.zalmevel.teams.api.tenant.TenantCondParam;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.api.tenant.TenantModule;
import com.zalmevel.teams.api.tenant.TenantModuleInit;
import com.zalmevel.teams.api.tenant.TenantModuleType;
import com.zalmevel.teams.api.tenant.TenantNameParam;
import com.zalmevel.teams.api.tenant.TenantStatus;
import com.zalmevel.teams.api.tenant.TenantType;
import com.zalmevel.teams.api.tenant.WechatCustomer;
import com.zalmevel.teams.api.tenant.file.TenantFileDto;
import com.zalmevel.teams.api.tenant.file.TenantFileRemindConfigDto;
import com.zalmevel.teams.api.tenant.file.TenantFileRemindConfigQo;
import com.zalmevel.teams.api.user.TenantUserImpl;
import com.zalmevel.teams.api.user.UserStreamType;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 提供对外的操作Tenant的接口
 */
public interface RemoteTenantService {

	/**
	 * Declares a checked Exception, unlike the loadTenant overloads below, so each caller must
	 * catch it or propagate it.
	 */
	TenantImpl findTenant(String tenantKey) throws Exception;

	/*
	 * 获取企业信息，使用在传递信息给用户端进行简单的展示，企业已经删除的也可以展示出来
	 * */
	public TenantImpl loadTenant(String tenantKey);

	/*
	 * 有效的租户
	 * */
	List<TenantImpl> loadTenants(List<String> tenantKeys);

	/*
	 *
	 * @param hasDeleted
	 * 		包含被删除的租户
	 * */
	TenantImpl loadTenant(String tenantKey, boolean hasDeleted);

	/**
	 * Takes the same single name argument as queryTenants, but returns TenantImpl rather than
	 * Tenant and declares a checked Exception.
	 */
	List<TenantImpl> queryTenant(String name) throws Exception;

	List<Tenant> queryTenants(String name);

	List<Tenant> queryTenantsByTenantName(String tenantName);

	/**
	 * or查询,管理后台
	 *
	 * @param tenantkey
	 * @param uersLoginName
	 * @return
	 */
	List<Tenant> queryTenantsByOr(String tenantkey, String uersLoginName, int start, int limit);

	/**
	 * and查询,管理后台
	 *
	 * @param tenantkey
	 * @param uersLoginName
	 * @return
	 */
	List<Tenant> queryTenantsByAnd(String tenantkey, String uersLoginName, int start, int limit);

	/**
	 * Takes the two filters of queryTenantsByOr without start and limit and returns a Long, which
	 * is the figure a pager needs next to that method's page.
	 */
	Long queryTenantsByOrTotal(String tenantkey, String uersLoginName);

	/**
	 * This is the counterpart of queryTenantsByOrTotal for the and-combined filters of
	 * queryTenantsByAnd.
	 */
	Long queryTenantsByAndTotal(String tenantkey, String uersLoginName);

	boolean register(TenantImpl tenant);

	boolean updateUsedLicense(String tenantKey, boolean flag) throws Exception;

	boolean exceedMax(String tenantKey) throws Exception;

	boolean saveTenantUser(String tenantKey) throws Exception;

	boolean saveInvitTenantUser(String tenantKey, String account, Long inviterId);

	/*
	 * 批量邀请用户，比如从电子签过来的
	 *
	 * 需要传递的字段
	 * "name",String
	 * "avatar",String
	 * "cell",String
	 * "dptId",Long
	 * "gender",Integer 1和2是分别表示男和女
	 * */
	boolean saveInvitTenantUsers(List<Map<Object, Object>> users);

	boolean updateUserName(Long userId, String tenantKey) throws Exception;

	boolean updateUserProperty(Long userId, String tenantKey, String propertyName);

	/**
	 * In this overload only a checked Exception is declared; dimission(Long, Integer) takes an
	 * explicit status and declares none.
	 */
	boolean dimission(Long userId) throws Exception;

	boolean dimission(Long userId, Integer status);

	boolean rehire(Long userId, String tenantKey) throws Exception;

	/**
	 * Has the same signature shape as rehire, userId then tenantKey, so a swap between the two is
	 * not caught by the compiler.
	 */
	boolean rehireInvited(Long userId, String tenantKey) throws Exception;

	/**
	 * 用户登录后置处理
	 *
	 * @param userId
	 * @param info
	 * @return
	 */
	boolean onLoginSuccess(Long userId, ClientInfo info) throws Exception;

	/**
	 * The stream kind is limited to UserStreamType constants, while account stays a free String.
	 */
	boolean saveUserStream(String tenantKey, UserStreamType streamType, String account)
			throws Exception;

	/**
	 * Returns a raw List<Map>, so entries come back untyped and callers cast keys and values
	 * themselves.
	 */
	List<Map> findApplyInvite(String account) throws Exception;

	/**
	 * 接受邀请或者拒绝邀请
	 *
	 * @param tenantKey
	 * @param account
	 * @param streamType
	 * @return
	 */
	boolean updateInvalid(String tenantKey, String account, UserStreamType streamType, boolean accept);

	boolean cancelInvite(String tenantKey, String account) throws Exception;

	/**
	 * 增加企业邀请记录接口
	 *
	 * @param tenantKey
	 * @param account
	 * @return true 代表邀请计数后的次数
	 * @throws Exception
	 */
	boolean updateInviteCount(String tenantKey, String account) throws Exception;

	/**
	 * Returns a Long where the neighbouring save calls return boolean.
	 */
	Long saveAdvise(Long userId, String advise) throws Exception;

	boolean saveChatMessage(String tenantKey) throws Exception;

	boolean saveWechat(String corpId, String tenantKey, String wtoken, String suiteId) throws Exception;

	boolean deleteWechat(String corpId, String tenantKey, String wid, String suiteId) throws Exception;

	boolean updateWechatPermanentCode(String corpId, String suiteId, String tenantKey, String permanentCode)
			throws Exception;

	String findWechatTenantKey(String corpId, String suiteId, String code) throws Exception;

	/**
	 * This is one of three findWechatCode overloads; given only a tenantKey it returns a list of
	 * string maps, while the corpId-qualified forms below return a single String.
	 */
	List<Map<String, String>> findWechatCode(String tenantKey) throws Exception;

	String findWechatCode(String corpId, String suiteId, String tenantKey) throws Exception;

	String findWechatCode(String corpId, String tenantKey) throws Exception;

	/**
	 * Here userId is a String, unlike the Long userId taken elsewhere in this interface, so
	 * callers convert it before passing it.
	 */
	String findTenantKey(String userId, String tenantName) throws Exception;

	Boolean queryIsSupportTenantNameAuth(String companyNo) throws Exception;

	/**
	 * Takes the same arguments as authTenantName but returns a raw WeaResult instead of a Boolean.
	 */
	WeaResult authTenantNameWithAuth(String companyNo, AuthenticationStatus authenticationStatus) throws Exception;

	Boolean authTenantName(String companyNo, AuthenticationStatus authenticationStatus) throws Exception;

	String getVersions(String platform) throws Exception;

	/**
	 * Adds Integer paging to getVersions(String); both overloads return their result as a String.
	 */
	String getVersions(String platform, Integer pageNumber, Integer pageSize) throws Exception;

	String getLatestVersion(String platformIn, String clientVersion) throws Exception;

	/**
	 * This is one of three updateTenantInfo overloads: a single field name and content here, a
	 * whole TenantImpl next, and a JSONObject returning WeaResult further down.
	 */
	boolean updateTenantInfo(String fieldName, String content, String tenantKey) throws Exception;

	boolean updateTenantInfo(TenantImpl tenantImpl) throws Exception;

	boolean saveTenantDing(String permanentCode, String corpId, String suiteId, String authCode) throws Exception;

	boolean deleteTenantDing(String corpid, String authCode, String suiteid) throws Exception;

	/**
	 * Overload that takes only authCode, without the corpid and suiteid of the form above.
	 */
	boolean deleteTenantDing(String authCode) throws Exception;

	boolean updateTenantDingPermanentCode(String corpId, String suiteId, String tenantKey, String permanentCode) throws Exception;

	/**
	 * A single String parameter accepts either a suite id or a corp id.
	 */
	String findTenantDingTenantKey(String suiteOrCorpId, String code) throws Exception;

	List<Map<String, String>> findTenantDingCode(String suiteOrCorpId) throws Exception;

	List<Map<String, String>> findTenantDingCodeBysuiteKey(String key, String corpid) throws Exception;

	String findTenantDingCode(String corpId, String tenantKey) throws Exception;

	/**
	 * Varargs, so callers may pass any number of corpids; passing none sends an empty array. The
	 * results are raw maps.
	 */
	List<Map> findTenantDingCodes(String... corpids) throws Exception;

	List<Map<String, String>> findKeyByCorpId(String code) throws Exception;

	/**
	 * Returns a List, so one account may yield several tenant keys.
	 */
	List<String> getTenantKeyByAccount(String account) throws Exception;

	List<Map<String, Object>> queryApply(String account) throws Exception;

	List<Map<String, Object>> findInviteTeams(Long userId) throws Exception;

	List<Map<String, Object>> getInviteIdByLimit(int limit) throws Exception;

	/**
	 * Takes no tenantKey; its only inputs are isDisaptch, recDate and the TenantStatus.
	 */
	void updateStatusByKey(String isDisaptch, Date recDate,TenantStatus status) throws Exception;

    boolean checkTenantIsValid(String tenantKey);

	boolean findCountTenantByIp(String projectUrl);

	/**
	 * Returns every key in one unpaged list; qryAllTenantKeyWithPage offers the paged JSONObject
	 * form.
	 */
	List<String> getAllTenantKey();

    List<Map<String, String>> findWechatTenantInfo();

	List<Map<String, Object>> findUnpushVersion() throws Exception;

    /**
     * Varargs ids: calling with none passes an empty Long array.
     */
    void updateUnpushVersion(Long... ids) throws Exception;

	/**
	 * This limit and the preview limit below come back as Long wrappers, which hold null as well
	 * as numbers.
	 */
	Long getUploadLimitByTenantKey(String tenantKey) throws Exception;

	Long getPreviewLimitByTenantKey(String tenantKey) throws Exception;

	void updateDimissionUsers(String tenantKey, List<Long> ids) throws Exception;

	void rehireEmployees(String tenantKey, List<Long> ids) throws Exception;

	void updateTenantUsedlisten(String tenantKey) throws Exception;

    boolean wechatUnauthorized(String wcode, String corpId) throws Exception;

    /**
	 * 根据企业Key查询关联的企业微信
	 *
	 * @param key
	 * @return
	 */
	Map<String, String> findWechatTenantByTenantKey(String key) throws Exception ;

	/**
	 * 更新是否接收企业微信
	 *
	 * @param key
	 * @param wCode
	 * @param ding_corpid
	 * @return
	 */
    boolean updateWechatSyschonizedWechat(String key, Boolean synchronized_,String wCode, String ding_corpid);

	/**
	 * Unlike findInviteTeams, takes a pageSize but no page index or offset.
	 */
	List<Map<String, Object>> findInviteTeamsByPage(Long userId,int pageSize) throws Exception;

    /**
     * 根据userId统计各状态的beinvite数量
     *
     * @return
     */
    Map<String, Integer> queryCountByBeinvite(Long userId) throws Exception;

    /**
     * 更新第三方的tenant-key
     *
     * @param corpId
     * @param tenantKey
     * @param suiteId
     * @param permanentCode
     * @return
     * @throws Exception
     */
    boolean saveThirdTenant(String corpId, String tenantKey, String suiteId, String permanentCode, TenantType tenantType)
		throws Exception;

	/**
	 * 删除对应的授权租户
	 *
	 * @param corpId
	 * @param suiteId
	 * @param tenantType
	 * @return
	 * @throws Exception
	 */
	boolean deleteThirdTenant(String corpId, String suiteId, TenantType tenantType) throws Exception;

    /**
     * 查找第三方管理的所有企业信息
     *
     * @param corpId
     * @param tenantType
     * @return
     */
    List<Map<String, String>> findThirdTenant(String corpId, TenantType tenantType) throws Exception;

	/**
	 * The final modifier on an interface parameter has no effect on implementations or callers.
	 */
	List<Map<String, String>> findThirdTenantByTenantKey(final String tenantKey, TenantType tenantType) throws Exception;

	/**
	 * 通过corpId查找关联的微信
	 *
	 * @param corpId
	 */
	List<Map> findWechatsByCorpId(String corpId) throws Exception;

	/**
	 * 通过corpId查找关联的微信
	 *
	 * @param corpId
	 */
	String findWechatKeyByCorpId(String corpId);

	void updateIsResetPasswdByTenant(String tenantKey) throws Exception;

	/**
	 * 冻结租户
	 * @param tenantKey
	 * @throws Exception
	 */
	void frezzeTenant(String tenantKey) throws Exception;

	/**
	 * 获取开通的模块
	 * @param tenantKey
	 * @return
	 * @throws Exception
	 */
	List<TenantModule> getTenantModules(String tenantKey) throws Exception;

	/**
	 * 获取租户的模块，包括禁用的
	 * @param tenantKey
	 * @param includeDisabled
	 * @return
	 * @throws Exception
	 */
	List<TenantModule> getTenantModules(String tenantKey, boolean includeDisabled) throws Exception;

	/**
	 * 重新统计租户模块状态
	 * @param tenantKey
	 * @throws Exception
	 */
	void recountTenantModuleStatus(String tenantKey) throws Exception;

	/**
	 * 指定租户模块状态
	 * @param tenantKey
	 * @throws Exception
	 */
	void recountTenantModuleStatus(String tenantKey, Integer moduleId, String status) throws Exception;

	/**
	 * 根据用户获取租户的imCid
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	String getImCidByTenantKey(Long userId) throws Exception;

	/**
	 * 第三方是否允许授权登录
	 * @param corpId	第三方corpId
	 * @param tenantKey	对应租户
	 * @return	true/false
	 * @throws Exception
	 */
	boolean isAllowAuthByEteams(String corpId, String tenantKey) throws Exception;

	/**
	 * 初始化租户APP应用可用列表
	 * @param tenantKeys
	 * @param appTypeKey
	 */
	void initAppModulesStatus(List<String> tenantKeys, String appTypeKey);

    List<TenantImpl> queryTenantByTime(Date date) throws Exception;

	/**
	 * Status is an array, so several TenantStatus values can be passed in one call; the paged
	 * variant below returns a JSONObject and takes Long pageIndex and pageSize.
	 */
	List<String> queryKeyByTimeAndStatus(Date date, TenantStatus[] status);

	/**
	 * 获取未授权租户的key列表
	 * @param date
	 * @param status
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	JSONObject queryKeyByTimeAndStatusWithPage(Date date, TenantStatus[] status, Long pageIndex, Long pageSize);

	/**
	 * Takes only tenant keys; the other saveTenantUsers overload takes TenantUserImpl records plus
	 * one tenantKey, and the two stay distinct because their arity differs.
	 */
	void saveTenantUsers(List<String> tenantKeys);

	/**
	 * 判断模块是否是购买的
	 */
	public boolean isPayModule(String tenantKey, TenantModuleType moduleType);

	/**
	 * 判断模块是否是购买的
	 */
	public boolean isPayModule(String tenantKey, String moduleKey);

	/**
	 * The result is an untyped JSONObject, so callers read fields by key.
	 */
	JSONObject getTenantInfoByToken(String token);

	/**
	 * 新增用户信息
	 * @param tenantUser
	 * @return
	 */
	boolean saveTenantUser(TenantUserImpl tenantUser, String tenantKey);

	/**
	 * 新增用户信息
	 * @param tenantUsers
	 */
	void saveTenantUsers(List<TenantUserImpl> tenantUsers, String tenantKey);

	/**
	 * 批量邀请用户，比如从电子签过来的
	 *
	 * 需要传递的字段
	 * "name",String
	 * "avatar",String
	 * "cell",String
	 * "dptId",Long
	 * "gender",Integer 1和2是分别表示男和女
	 *
	 * */
	boolean saveInvitTenantUsers(List<Map<Object,Object>> users, String tenantKey);

	/**
	 * 刷新schema中的敏感词信息
	 * @throws Exception
	 */
	void refreshSensitiveCache() throws Exception;

	/**
	 * 检查是否可以创建租户
	 * 返回：1代表码不足、2代表已达到创建数量上限、0代表成功
	 * @param request
	 * @return
	 */
	Integer checkCreateTenant(JSONObject request);

	/**
	 * 查询生效的系统模块列表
	 * @return
	 */
	List<String> listTenantModuleType();

	/**
	 * 查询已加入初始化的模块编码
	 * @return
	 */
	List<TenantModuleInit> listInitTenantModuleType();

	List<String> listTenantModuleByScope(String scope);

	/**
	 * 查询所有禁止II短信租户标识
	 * @return
	 */
	List<String> queryAllForbidSmsTenantKeys() throws Exception;

	/**
	 * 查询指定租户是否已禁用II短信
	 * @param tenantKey
	 * @return
	 * @throws Exception
	 */
	String queryForbidSmsTenantKey(String tenantKey) throws Exception;

	void updateTenantCid(String tenantKey, Long cid);

	void checkInitTenantModule(String tenantKey);

	List<String> listTenantPayModules(String tenantKey);

	WechatCustomer queryWechatCustomer(Long employeeId);

	Integer countInUsedTenant();

    @Deprecated
    List<String> listDisModules(String tenantKey);

	/**
	 * This is one of three listDisplayModules overloads, which differ only in the boolean flags
	 * they add: showLeader, or showHidden and showDisable.
	 */
	List<String> listDisplayModules(String tenantKey);

	void initLicenseTenantModule(JSONObject data);

	String buildImToken(String tenantKey);

	/**
	 * The outer map is keyed by String, and each value is a map of Objects.
	 */
	Map<String, Map<String, Object>> findIspayTenant();

    List<String> findIspayTenantKey();

	Map<String, String> findNameByTenantKey(List<String> tenantKeys);

	Boolean existTenantName(String tenantName);

	/**
	 * Returns a Boolean object; unboxing it into a primitive throws NullPointerException if it is
	 * null.
	 */
	Boolean costInterShortMsg(String tenantKey);

	List<Tenant> findByTenantKeys(List<String> tenantKeys);

	String findCorpIdTenantByTenantKey(String tenantKey, TenantType type) throws Exception;

	boolean deleteThirdTenantBySuiteId(String tenantKey,String suiteId, TenantType type) throws Exception;

	/**
	 * propertyValue comes before propertyKey, and all three parameters are Strings, so a swapped
	 * call still compiles.
	 */
	boolean updateTenantInfoByPropertyName(String tenantKey, String propertyValue, String propertyKey);

	String queryPermanentCode(String permCode, String corpId, String suiteId);

	/**
	 * Returns a raw Map, so its keys and values are Objects.
	 */
	Map findMapWechatCode(String corpId);

	Integer queryOnlineEditMaxLicense(String tenantKey);

	void licenseChangeTenantModules();

	String getTenantKeyByImCid(Long cid) throws Exception;

    @Deprecated
    List<String> qryAllTenantKey();

	JSONObject qryAllTenantKeyWithPage(Long pageIndex, Long pageSize);

	JSONObject qryAllTenantInfoWithPage(Long pageIndex, Long pageSize);

	List<String> queryFreeTenantByLogintime(Date lastLoginTime);

	List<String> queryTenantKeyWithCond(TenantCondParam param);

    String getManagerTenant();

	List<String> queryInviteTenantKeys();

	List<String> listDisplayModules(String tenantKey, boolean showLeader);

	List<String> listDisplayModules(String tenantKey, boolean showHidden, boolean showDisable);

	List<String> listDisTenantModules(String tenantKey);

	Boolean checkSqlConfig(String tenantKey);

	String qryUsciByTenantKey(String tenantKey);

	String qryCompanyNameByTenantKey(String tenantKey);

	JSONObject qryUsciInfoByTenantKey(String tenantKey);

	String updateRegisterSourceByTenantKey(String tenantKey, String openSource);

	void reloadLicenseFromServer();

	/**
	 * The three times are java.util.Date values, and isManager is a Boolean wrapper, so it accepts
	 * null as well as true or false.
	 */
	String recordTenantLog(String tenantKey, String userOperator, String account,String ip, String content, String method,
						   Date beforeTime, Date afterTime, Date createTime, Boolean isManager);

	/**
	 * This raw WeaResult, like those returned just below, leaves its payload type unchecked.
	 */
	WeaResult flushUsedSpace(String tenantKey);

	JSONObject qryActiveTenantKey(Long pageIndex, Long pageSize);

	WeaResult recordAccuseInfo(AccuseEvt accuseEvt);

	WeaResult qryAccuseType();

	List<Map<String,Object>> findUserInfoByEmployeeIds(List<Long> ids);

	/**
	 * Works alongside getManagerTenant and checkExistsManagerTenantInDB, which take no tenant key.
	 */
	void initManagerTenant(String tenantKey);

	boolean checkExistsManagerTenantInDB();

	JSONObject updateTenantName(String tenantName, String tenantKey,String userLoginName);

	boolean updateInviteRecordAccept(String account, String tenantKey);

	boolean checkAuthentication(String tenantKey);

	void syncSaveOrUpdateWechatCustomer(WechatCustomer wechatCustomer);

	void deleteWechatCustomerByEmployeeId(Long employeeId);

	void addSqlConfigtenantKey(String tenantKey);

    TenantFileRemindConfigDto remoteQueryFileSizeRemindConfig();

	String queryFileRemindContent(TenantFileRemindConfigQo tenantFileRemind);

    WeaResult<Object> saveTenantModule(SimpleTenantModule tenantModule, SimpleEmployee simpleEmployee);

    @Deprecated
    void saveTenantModule(SimpleTenantModule esTenantModule, String modelType);

    /**
     * The max license comes back as a String, so callers parse it before any numeric comparison.
     */
    String queryTenantModuleMaxLicense(String tenantKey, String moduleType);

   /**
    * modelType comes before tenantKey here, the reverse of queryTenantModuleMaxLicense; both are
    * Strings, so the compiler won't catch a swap.
    */
   void delTenantModule(String modelType, String tenantKey);

    WeaResult updateTenantInfo(JSONObject tenantInfo);

    WeaResult qryTenantModuleInfo(String modelCode);

	WeaResult updateTenantInfoFlow(JSONObject request);

	boolean checkUserPassTenantCheck(TenantCheckPassDto param);

	/**
	 * The first String is a tenantKey here but a type in the three-argument overload below, which
	 * also takes the previous purchase count.
	 */
	WeaResult<Object> saveTenantModulePurchase(String tenantKey, Integer purchaseCount);

	WeaResult<Object> saveTenantModulePurchase(String type, Integer purchaseCount, Integer beforePurchaseCount);

	WeaResult<Map<String, Integer>> listTenantModulePurchases();

	WeaResult<Map<String, Integer>> listTenantModuleAppPurchases();

	String queryAppTenantModuleMaxLicense(String tenantKey, String appType);

	WeaResult<JSONObject> commonCreateTenant(CommonCreateTenantDto createDto);

	WeaResult<JSONObject> refreshTenantFileInfo(List<TenantFileDto> tenantFiles);

	/**
	 * Takes a list of tenant keys and returns TenantNameParam entries inside WeaResult.
	 */
	WeaResult<List<TenantNameParam>> qryTenantName(List<String> tenantKeys);

}
