/*
 * Stand-in for the remote tenant server (the provider of 018's RemoteTenantService, another program).
 * It keeps the tenants it is given (register, or the keys of the setting tenant-server.tenants at start)
 * in memory and answers the members the program calls from them: loadTenant (006's tenant lookup,
 * 018's tenant caches) and getManagerTenant (013). Every other member is not served here and throws.
 */
package com.zalmevel.stubs.tenant;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.basic.common.eteams.basicentity.accuse.AccuseEvt;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.remote.RemoteTenantService;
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
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The tenant server: tenants by their lower-case key. Each answer is a copy, as a remote call gives.
 */
@Component
public class RemoteTenantServiceStandIn implements RemoteTenantService {

    private final Map<String, TenantImpl> tenants = new ConcurrentHashMap<>();

    public RemoteTenantServiceStandIn(@Value("${tenant-server.tenants:}") String[] tenantKeys) {
        for (String tenantKey : tenantKeys) {
            if (StringUtils.isNotBlank(tenantKey)) {
                TenantImpl tenant = new TenantImpl();
                tenant.setTenantKey(tenantKey.trim());
                tenant.setTenantName(tenantKey.trim());
                tenant.setStatus(TenantStatus.normal);
                register(tenant);
            }
        }
    }

    /**
     * Keeps a new tenant; false when its key is blank or already taken.
     */
    @Override
    public boolean register(TenantImpl tenant) {
        if (tenant == null || StringUtils.isBlank(tenant.getTenantKey())) {
            return false;
        }
        return tenants.putIfAbsent(tenant.getTenantKey().toLowerCase(), new TenantImpl(tenant)) == null;
    }

    /**
     * The tenant of the key, a deleted one too.
     */
    @Override
    public TenantImpl loadTenant(String tenantKey) {
        return loadTenant(tenantKey, true);
    }

    /**
     * The tenant of the key; a deleted tenant only when hasDeleted.
     */
    @Override
    public TenantImpl loadTenant(String tenantKey, boolean hasDeleted) {
        TenantImpl tenant = tenantKey == null ? null : tenants.get(tenantKey.toLowerCase());
        if (tenant == null || (!hasDeleted && tenant.getStatus() == TenantStatus.deleted)) {
            return null;
        }
        return new TenantImpl(tenant);
    }

    /**
     * The key of the tenant that manages the others (tenantManager set), or null.
     */
    @Override
    public String getManagerTenant() {
        return tenants.values().stream().filter(tenant -> Boolean.TRUE.equals(tenant.getTenantManager()))
                .map(TenantImpl::getTenantKey).findFirst().orElse(null);
    }

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("not served by the tenant stand-in");
    }

    @Override
    public TenantImpl findTenant(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public List<TenantImpl> loadTenants(List<String> tenantKeys) {
        throw notServed();
    }

    @Override
    public List<TenantImpl> queryTenant(String name) throws Exception {
        throw notServed();
    }

    @Override
    public List<Tenant> queryTenants(String name) {
        throw notServed();
    }

    @Override
    public List<Tenant> queryTenantsByTenantName(String tenantName) {
        throw notServed();
    }

    @Override
    public List<Tenant> queryTenantsByOr(String tenantkey, String uersLoginName, int start, int limit) {
        throw notServed();
    }

    @Override
    public List<Tenant> queryTenantsByAnd(String tenantkey, String uersLoginName, int start, int limit) {
        throw notServed();
    }

    @Override
    public Long queryTenantsByOrTotal(String tenantkey, String uersLoginName) {
        throw notServed();
    }

    @Override
    public Long queryTenantsByAndTotal(String tenantkey, String uersLoginName) {
        throw notServed();
    }

    @Override
    public boolean updateUsedLicense(String tenantKey, boolean flag) throws Exception {
        throw notServed();
    }

    @Override
    public boolean exceedMax(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveTenantUser(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveInvitTenantUser(String tenantKey, String account, Long inviterId) {
        throw notServed();
    }

    @Override
    public boolean saveInvitTenantUsers(List<Map<Object, Object>> users) {
        throw notServed();
    }

    @Override
    public boolean updateUserName(Long userId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateUserProperty(Long userId, String tenantKey, String propertyName) {
        throw notServed();
    }

    @Override
    public boolean dimission(Long userId) throws Exception {
        throw notServed();
    }

    @Override
    public boolean dimission(Long userId, Integer status) {
        throw notServed();
    }

    @Override
    public boolean rehire(Long userId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean rehireInvited(Long userId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean onLoginSuccess(Long userId, ClientInfo info) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveUserStream(String tenantKey, UserStreamType streamType, String account) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map> findApplyInvite(String account) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateInvalid(String tenantKey, String account, UserStreamType streamType, boolean accept) {
        throw notServed();
    }

    @Override
    public boolean cancelInvite(String tenantKey, String account) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateInviteCount(String tenantKey, String account) throws Exception {
        throw notServed();
    }

    @Override
    public Long saveAdvise(Long userId, String advise) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveChatMessage(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveWechat(String corpId, String tenantKey, String wtoken, String suiteId) throws Exception {
        throw notServed();
    }

    @Override
    public boolean deleteWechat(String corpId, String tenantKey, String wid, String suiteId) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateWechatPermanentCode(String corpId, String suiteId, String tenantKey, String permanentCode) throws Exception {
        throw notServed();
    }

    @Override
    public String findWechatTenantKey(String corpId, String suiteId, String code) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findWechatCode(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public String findWechatCode(String corpId, String suiteId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public String findWechatCode(String corpId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public String findTenantKey(String userId, String tenantName) throws Exception {
        throw notServed();
    }

    @Override
    public Boolean queryIsSupportTenantNameAuth(String companyNo) throws Exception {
        throw notServed();
    }

    @Override
    public WeaResult authTenantNameWithAuth(String companyNo, AuthenticationStatus authenticationStatus) throws Exception {
        throw notServed();
    }

    @Override
    public Boolean authTenantName(String companyNo, AuthenticationStatus authenticationStatus) throws Exception {
        throw notServed();
    }

    @Override
    public String getVersions(String platform) throws Exception {
        throw notServed();
    }

    @Override
    public String getVersions(String platform, Integer pageNumber, Integer pageSize) throws Exception {
        throw notServed();
    }

    @Override
    public String getLatestVersion(String platformIn, String clientVersion) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateTenantInfo(String fieldName, String content, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateTenantInfo(TenantImpl tenantImpl) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveTenantDing(String permanentCode, String corpId, String suiteId, String authCode) throws Exception {
        throw notServed();
    }

    @Override
    public boolean deleteTenantDing(String corpid, String authCode, String suiteid) throws Exception {
        throw notServed();
    }

    @Override
    public boolean deleteTenantDing(String authCode) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateTenantDingPermanentCode(String corpId, String suiteId, String tenantKey, String permanentCode) throws Exception {
        throw notServed();
    }

    @Override
    public String findTenantDingTenantKey(String suiteOrCorpId, String code) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findTenantDingCode(String suiteOrCorpId) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findTenantDingCodeBysuiteKey(String key, String corpid) throws Exception {
        throw notServed();
    }

    @Override
    public String findTenantDingCode(String corpId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map> findTenantDingCodes(String... corpids) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findKeyByCorpId(String code) throws Exception {
        throw notServed();
    }

    @Override
    public List<String> getTenantKeyByAccount(String account) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, Object>> queryApply(String account) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, Object>> findInviteTeams(Long userId) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, Object>> getInviteIdByLimit(int limit) throws Exception {
        throw notServed();
    }

    @Override
    public void updateStatusByKey(String isDisaptch, Date recDate,TenantStatus status) throws Exception {
        throw notServed();
    }

    @Override
    public boolean checkTenantIsValid(String tenantKey) {
        throw notServed();
    }

    @Override
    public boolean findCountTenantByIp(String projectUrl) {
        throw notServed();
    }

    @Override
    public List<String> getAllTenantKey() {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findWechatTenantInfo() {
        throw notServed();
    }

    @Override
    public List<Map<String, Object>> findUnpushVersion() throws Exception {
        throw notServed();
    }

    @Override
    public void updateUnpushVersion(Long... ids) throws Exception {
        throw notServed();
    }

    @Override
    public Long getUploadLimitByTenantKey(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public Long getPreviewLimitByTenantKey(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public void updateDimissionUsers(String tenantKey, List<Long> ids) throws Exception {
        throw notServed();
    }

    @Override
    public void rehireEmployees(String tenantKey, List<Long> ids) throws Exception {
        throw notServed();
    }

    @Override
    public void updateTenantUsedlisten(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public boolean wechatUnauthorized(String wcode, String corpId) throws Exception {
        throw notServed();
    }

    @Override
    public Map<String, String> findWechatTenantByTenantKey(String key) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateWechatSyschonizedWechat(String key, Boolean synchronized_,String wCode, String ding_corpid) {
        throw notServed();
    }

    @Override
    public List<Map<String, Object>> findInviteTeamsByPage(Long userId,int pageSize) throws Exception {
        throw notServed();
    }

    @Override
    public Map<String, Integer> queryCountByBeinvite(Long userId) throws Exception {
        throw notServed();
    }

    @Override
    public boolean saveThirdTenant(String corpId, String tenantKey, String suiteId, String permanentCode, TenantType tenantType) throws Exception {
        throw notServed();
    }

    @Override
    public boolean deleteThirdTenant(String corpId, String suiteId, TenantType tenantType) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findThirdTenant(String corpId, TenantType tenantType) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map<String, String>> findThirdTenantByTenantKey(final String tenantKey, TenantType tenantType) throws Exception {
        throw notServed();
    }

    @Override
    public List<Map> findWechatsByCorpId(String corpId) throws Exception {
        throw notServed();
    }

    @Override
    public String findWechatKeyByCorpId(String corpId) {
        throw notServed();
    }

    @Override
    public void updateIsResetPasswdByTenant(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public void frezzeTenant(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public List<TenantModule> getTenantModules(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public List<TenantModule> getTenantModules(String tenantKey, boolean includeDisabled) throws Exception {
        throw notServed();
    }

    @Override
    public void recountTenantModuleStatus(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public void recountTenantModuleStatus(String tenantKey, Integer moduleId, String status) throws Exception {
        throw notServed();
    }

    @Override
    public String getImCidByTenantKey(Long userId) throws Exception {
        throw notServed();
    }

    @Override
    public boolean isAllowAuthByEteams(String corpId, String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public void initAppModulesStatus(List<String> tenantKeys, String appTypeKey) {
        throw notServed();
    }

    @Override
    public List<TenantImpl> queryTenantByTime(Date date) throws Exception {
        throw notServed();
    }

    @Override
    public List<String> queryKeyByTimeAndStatus(Date date, TenantStatus[] status) {
        throw notServed();
    }

    @Override
    public JSONObject queryKeyByTimeAndStatusWithPage(Date date, TenantStatus[] status, Long pageIndex, Long pageSize) {
        throw notServed();
    }

    @Override
    public void saveTenantUsers(List<String> tenantKeys) {
        throw notServed();
    }

    @Override
    public boolean isPayModule(String tenantKey, TenantModuleType moduleType) {
        throw notServed();
    }

    @Override
    public boolean isPayModule(String tenantKey, String moduleKey) {
        throw notServed();
    }

    @Override
    public JSONObject getTenantInfoByToken(String token) {
        throw notServed();
    }

    @Override
    public boolean saveTenantUser(TenantUserImpl tenantUser, String tenantKey) {
        throw notServed();
    }

    @Override
    public void saveTenantUsers(List<TenantUserImpl> tenantUsers, String tenantKey) {
        throw notServed();
    }

    @Override
    public boolean saveInvitTenantUsers(List<Map<Object,Object>> users, String tenantKey) {
        throw notServed();
    }

    @Override
    public void refreshSensitiveCache() throws Exception {
        throw notServed();
    }

    @Override
    public Integer checkCreateTenant(JSONObject request) {
        throw notServed();
    }

    @Override
    public List<String> listTenantModuleType() {
        throw notServed();
    }

    @Override
    public List<TenantModuleInit> listInitTenantModuleType() {
        throw notServed();
    }

    @Override
    public List<String> listTenantModuleByScope(String scope) {
        throw notServed();
    }

    @Override
    public List<String> queryAllForbidSmsTenantKeys() throws Exception {
        throw notServed();
    }

    @Override
    public String queryForbidSmsTenantKey(String tenantKey) throws Exception {
        throw notServed();
    }

    @Override
    public void updateTenantCid(String tenantKey, Long cid) {
        throw notServed();
    }

    @Override
    public void checkInitTenantModule(String tenantKey) {
        throw notServed();
    }

    @Override
    public List<String> listTenantPayModules(String tenantKey) {
        throw notServed();
    }

    @Override
    public WechatCustomer queryWechatCustomer(Long employeeId) {
        throw notServed();
    }

    @Override
    public Integer countInUsedTenant() {
        throw notServed();
    }

    @Override
    public List<String> listDisModules(String tenantKey) {
        throw notServed();
    }

    @Override
    public List<String> listDisplayModules(String tenantKey) {
        throw notServed();
    }

    @Override
    public void initLicenseTenantModule(JSONObject data) {
        throw notServed();
    }

    @Override
    public String buildImToken(String tenantKey) {
        throw notServed();
    }

    @Override
    public Map<String, Map<String, Object>> findIspayTenant() {
        throw notServed();
    }

    @Override
    public List<String> findIspayTenantKey() {
        throw notServed();
    }

    @Override
    public Map<String, String> findNameByTenantKey(List<String> tenantKeys) {
        throw notServed();
    }

    @Override
    public Boolean existTenantName(String tenantName) {
        throw notServed();
    }

    @Override
    public Boolean costInterShortMsg(String tenantKey) {
        throw notServed();
    }

    @Override
    public List<Tenant> findByTenantKeys(List<String> tenantKeys) {
        throw notServed();
    }

    @Override
    public String findCorpIdTenantByTenantKey(String tenantKey, TenantType type) throws Exception {
        throw notServed();
    }

    @Override
    public boolean deleteThirdTenantBySuiteId(String tenantKey,String suiteId, TenantType type) throws Exception {
        throw notServed();
    }

    @Override
    public boolean updateTenantInfoByPropertyName(String tenantKey, String propertyValue, String propertyKey) {
        throw notServed();
    }

    @Override
    public String queryPermanentCode(String permCode, String corpId, String suiteId) {
        throw notServed();
    }

    @Override
    public Map findMapWechatCode(String corpId) {
        throw notServed();
    }

    @Override
    public Integer queryOnlineEditMaxLicense(String tenantKey) {
        throw notServed();
    }

    @Override
    public void licenseChangeTenantModules() {
        throw notServed();
    }

    @Override
    public String getTenantKeyByImCid(Long cid) throws Exception {
        throw notServed();
    }

    @Override
    public List<String> qryAllTenantKey() {
        throw notServed();
    }

    @Override
    public JSONObject qryAllTenantKeyWithPage(Long pageIndex, Long pageSize) {
        throw notServed();
    }

    @Override
    public JSONObject qryAllTenantInfoWithPage(Long pageIndex, Long pageSize) {
        throw notServed();
    }

    @Override
    public List<String> queryFreeTenantByLogintime(Date lastLoginTime) {
        throw notServed();
    }

    @Override
    public List<String> queryTenantKeyWithCond(TenantCondParam param) {
        throw notServed();
    }

    @Override
    public List<String> queryInviteTenantKeys() {
        throw notServed();
    }

    @Override
    public List<String> listDisplayModules(String tenantKey, boolean showLeader) {
        throw notServed();
    }

    @Override
    public List<String> listDisplayModules(String tenantKey, boolean showHidden, boolean showDisable) {
        throw notServed();
    }

    @Override
    public List<String> listDisTenantModules(String tenantKey) {
        throw notServed();
    }

    @Override
    public Boolean checkSqlConfig(String tenantKey) {
        throw notServed();
    }

    @Override
    public String qryUsciByTenantKey(String tenantKey) {
        throw notServed();
    }

    @Override
    public String qryCompanyNameByTenantKey(String tenantKey) {
        throw notServed();
    }

    @Override
    public JSONObject qryUsciInfoByTenantKey(String tenantKey) {
        throw notServed();
    }

    @Override
    public String updateRegisterSourceByTenantKey(String tenantKey, String openSource) {
        throw notServed();
    }

    @Override
    public void reloadLicenseFromServer() {
        throw notServed();
    }

    @Override
    public String recordTenantLog(String tenantKey, String userOperator, String account,String ip, String content, String method, Date beforeTime, Date afterTime, Date createTime, Boolean isManager) {
        throw notServed();
    }

    @Override
    public WeaResult flushUsedSpace(String tenantKey) {
        throw notServed();
    }

    @Override
    public JSONObject qryActiveTenantKey(Long pageIndex, Long pageSize) {
        throw notServed();
    }

    @Override
    public WeaResult recordAccuseInfo(AccuseEvt accuseEvt) {
        throw notServed();
    }

    @Override
    public WeaResult qryAccuseType() {
        throw notServed();
    }

    @Override
    public List<Map<String,Object>> findUserInfoByEmployeeIds(List<Long> ids) {
        throw notServed();
    }

    @Override
    public void initManagerTenant(String tenantKey) {
        throw notServed();
    }

    @Override
    public boolean checkExistsManagerTenantInDB() {
        throw notServed();
    }

    @Override
    public JSONObject updateTenantName(String tenantName, String tenantKey,String userLoginName) {
        throw notServed();
    }

    @Override
    public boolean updateInviteRecordAccept(String account, String tenantKey) {
        throw notServed();
    }

    @Override
    public boolean checkAuthentication(String tenantKey) {
        throw notServed();
    }

    @Override
    public void syncSaveOrUpdateWechatCustomer(WechatCustomer wechatCustomer) {
        throw notServed();
    }

    @Override
    public void deleteWechatCustomerByEmployeeId(Long employeeId) {
        throw notServed();
    }

    @Override
    public void addSqlConfigtenantKey(String tenantKey) {
        throw notServed();
    }

    @Override
    public TenantFileRemindConfigDto remoteQueryFileSizeRemindConfig() {
        throw notServed();
    }

    @Override
    public String queryFileRemindContent(TenantFileRemindConfigQo tenantFileRemind) {
        throw notServed();
    }

    @Override
    public WeaResult<Object> saveTenantModule(SimpleTenantModule tenantModule, SimpleEmployee simpleEmployee) {
        throw notServed();
    }

    @Override
    public void saveTenantModule(SimpleTenantModule esTenantModule, String modelType) {
        throw notServed();
    }

    @Override
    public String queryTenantModuleMaxLicense(String tenantKey, String moduleType) {
        throw notServed();
    }

    @Override
    public void delTenantModule(String modelType, String tenantKey) {
        throw notServed();
    }

    @Override
    public WeaResult updateTenantInfo(JSONObject tenantInfo) {
        throw notServed();
    }

    @Override
    public WeaResult qryTenantModuleInfo(String modelCode) {
        throw notServed();
    }

    @Override
    public WeaResult updateTenantInfoFlow(JSONObject request) {
        throw notServed();
    }

    @Override
    public boolean checkUserPassTenantCheck(TenantCheckPassDto param) {
        throw notServed();
    }

    @Override
    public WeaResult<Object> saveTenantModulePurchase(String tenantKey, Integer purchaseCount) {
        throw notServed();
    }

    @Override
    public WeaResult<Object> saveTenantModulePurchase(String type, Integer purchaseCount, Integer beforePurchaseCount) {
        throw notServed();
    }

    @Override
    public WeaResult<Map<String, Integer>> listTenantModulePurchases() {
        throw notServed();
    }

    @Override
    public WeaResult<Map<String, Integer>> listTenantModuleAppPurchases() {
        throw notServed();
    }

    @Override
    public String queryAppTenantModuleMaxLicense(String tenantKey, String appType) {
        throw notServed();
    }

    @Override
    public WeaResult<JSONObject> commonCreateTenant(CommonCreateTenantDto createDto) {
        throw notServed();
    }

    @Override
    public WeaResult<JSONObject> refreshTenantFileInfo(List<TenantFileDto> tenantFiles) {
        throw notServed();
    }

    @Override
    public WeaResult<List<TenantNameParam>> qryTenantName(List<String> tenantKeys) {
        throw notServed();
    }
}
