/*
 * Authenticates an internal-system login. The user id and tenant key arrive AES-encrypted in the
 * request details and are decrypted with the configured inner-login key. The employee is then
 * fetched by that user id and tenant. Missing employees and those whose status equals
 * UserStatus.unavailable are refused. Otherwise, the identity fields are put into the result and
 * the details' IP map is cached under the employee id. Every failure is logged and returned as an
 * empty map. A reflective helper reads a property through its getter name.
 */
package com.zalmevel.teams.security.innerLogin;

import com.google.common.collect.Maps;
import com.zalmevel.common.hrm.remote.HrmRemotingService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class DefaultInnerLoginValidator implements InnerLoginValidator{

	private static final Logger logger = LoggerFactory
			.getLogger(DefaultInnerLoginValidator.class);

	@RpcReference
	private HrmRemotingService hrmRemotingService;

	@Autowired
	private MemcacheClient<Map<String, Object>> mapMemcacheClient;

	@Autowired
	private MemcacheClient<String> corpInfo_cache;
	
    @Autowired
    private MemcacheClient<Map> sessionIdLoginCache;

	@Value("${weaver.cas.inner.login.key}")
	private String innerLoginKey;

	@Override
	public Map<String, Object> validate(String code,
			CasAuthenticationDetails details) throws InnerLoginValidationException {
		try {
			Map<String, Object> result = Maps.newHashMap();
			
			String userid = details.getUserid();
			String tenantKey = details.getTenantKey();
			logger.info("userid is {},tenantKey is {}",userid,tenantKey);
			// Both values must decrypt first; Long.valueOf below needs the decrypted user id to be
			// numeric, or the login fails with an empty map.
			userid = AesUtil.decrypt(innerLoginKey,userid);
			tenantKey = AesUtil.decrypt(innerLoginKey,tenantKey);
			logger.info("userid is {},tenantKey is {}",userid,tenantKey);
			

			Map employeeInfo = hrmRemotingService.getEmpByUserIdAndKey(Long
					.valueOf(userid), tenantKey);

			if (employeeInfo == null) {
				throw new InnerLoginValidationException("无此用户");
			} else {
			    
			    // Departed employees are refused before any result field is written, so a partial
			    // map is never returned.
			    if(UserStatus.unavailable.equals(employeeInfo.get("status"))){
	                throw new InnerLoginValidationException("已离职用户,无法登陆");
	            }

				// userId comes from the decrypted input rather than the employee record.
				result.put("userId", Long.parseLong(userid));
				// loginAccount is optional here, while username and employeeId are not; a missing
				// one makes toString throw, and the result is empty.
				if(employeeInfo.get("loginAccount")!=null){
					result.put("account", employeeInfo.get("loginAccount")
							.toString());
				}

				result.put("username", employeeInfo.get("username")
						.toString());
				result.put("tenantKey", tenantKey);

				result.put("employeeId", Long.parseLong(employeeInfo.get(
						"employeeId").toString()));
				result.put("authenticated", true);
				result.put("loginchannel", "innerLogin");
				
				// 内部系统登录单点缓存
                if(result.get("employeeId")!=null){
                    // The key is built from the employee id, e.g. 42 gives
                    // "sessionIdLoginCache-42", and is stored with an expiry argument of 60.
                    sessionIdLoginCache.set("sessionIdLoginCache-"+result.get("employeeId"), details.getIpMap(), 60);
                }
			}

			return result;
		} catch (Exception e) {
			logger.error("ThirdCodeValidation error : {}", e.getMessage());
			return Maps.newHashMap();
		}
	}

	/**
	 * Builds the getter name from the field name, e.g. "tenantKey" gives "getTenantKey", and
	 * invokes that public no-arg method. Any failure returns null, including an empty name, a
	 * missing method or an exception from the getter.
	 */
	private Object getFieldValueByName(String fieldName, Object o) {
		try {
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = "get" + firstLetter + fieldName.substring(1);
			Method method = o.getClass().getMethod(getter);
			Object value = method.invoke(o);
			return value;
		} catch (Exception e) {

			return null;
		}
	}
}
