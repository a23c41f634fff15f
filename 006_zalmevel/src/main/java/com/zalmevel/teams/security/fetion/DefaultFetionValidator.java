/*
 * Authenticates a user who arrives with an external platform token. The token's four fields are
 * trimmed, and the token validation service supplies the phone number (msisdn) bound to the token.
 * The contact detail is then fetched, and the employee record is looked up by enterprise id and
 * contact id. That record's mobile must equal the msisdn. On a match, a map of identity fields
 * flagged authenticated is returned. Every exception, including the deliberate
 * CodeValidationException for an invalid token or a mismatched mobile, is logged and turned into
 * an empty map, so callers see failure as an empty result.
 */
package com.zalmevel.teams.security.fetion;

import com.google.common.collect.Maps;
import com.zalmevel.common.hrm.remote.HrmRemotingService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.client.fetion.Login.FxTokenValidateService;
import com.zalmevel.teams.client.fetion.Login.TokenValidateResponse;
import com.zalmevel.teams.client.fetion.app.FxAppService;
import com.zalmevel.teams.client.fetion.fxUser.FxUserService;
import com.zalmevel.teams.client.fetion.result.UserResult;
import com.zalmevel.teams.security.EncodeUtils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DefaultFetionValidator implements FetionValidator {

	private static final Logger logger = LoggerFactory
			.getLogger(DefaultFetionValidator.class);

	@RpcReference
	private HrmRemotingService hrmRemotingService;

	@Autowired
	private MemcacheClient<Map<String, Object>> mapMemcacheClient;

	@Autowired
	private FxTokenValidateService fxTokenValidateService;

	@Autowired
	FxUserService fxUserService;

	@Autowired
	FxAppService fxAppService;

	@Override
	public Map<String, Object> validate(
			FetionAuthenticationToken fetionAuthenticationToken,
			CasAuthenticationDetails details)
			throws FetionValidationException {
		try {
			// 获取开始时间
			Long startTime = System.currentTimeMillis();
			Map<String, Object> result = Maps.newHashMap();

			logger.info("FetionAuthenticationToken:{}",
					fetionAuthenticationToken);
			// trim() on a null token field throws a NullPointerException, which the catch below
			// turns into an empty map.
			String token = fetionAuthenticationToken.getToken().trim();
			String contactId = fetionAuthenticationToken.getContactId().trim();
			String enterId = fetionAuthenticationToken.getEnterId().trim();
			String appId = fetionAuthenticationToken.getAppId().trim();

			logger.info("调用和飞信token验证开始{}", enterId);

			TokenValidateResponse tokenValidateResponse = fxTokenValidateService
					.tokenValidate(appId, enterId, token);
			logger.info("调用和飞信token验证结束{},tokenValidateResponse is {}",
					enterId, tokenValidateResponse.toString());

			// A null msisdn means the token was not accepted; the exception thrown here is caught
			// by this method's own catch, so it only produces a log entry and an empty map.
			if (tokenValidateResponse.getBody().getMsisdn() == null) {
				throw new CodeValidationException("token实效,不支持和飞信免登录");
			}
			String msisdn = tokenValidateResponse.getBody().getMsisdn();

			// The detail is used only to log euserId, but a null item still throws and fails the
			// whole login.
			UserResult detail = fxUserService.getDetail(appId, enterId,
					contactId);
			String euserId = detail.getItem().getEuserId();
			logger.info("和飞信免登第三方id为:{},euserId : {}", contactId, euserId);

			Map employeeInfo = hrmRemotingService
					.getByFetionAndLastLoginTime(enterId, contactId);
			// String.valueOf turns a missing mobile into "null", which cannot equal a real msisdn;
			// a mobile stored as a number, e.g. 13800000000, becomes "13800000000" and still
			// matches.
			if (employeeInfo == null || !msisdn.equals(String.valueOf(employeeInfo.get("mobile")))) {
				throw new CodeValidationException("授权未完成,不支持和飞信免登录");
			} else {
				result.put("authenticated", true);
				// userId and employeeId are parsed to Long, so a non-numeric value throws
				// NumberFormatException and the caller gets an empty map.
				result.put("userId",
						Long.parseLong(employeeInfo.get("userId").toString()));
				result.put("account", employeeInfo.get("loginAccount")
						.toString());
				// getBytes() uses the JVM's default charset, so the hex produced for non-ASCII
				// names depends on that setting.
				result.put(
						"username",
						EncodeUtils.hexEncode(employeeInfo.get("username")
								.toString().getBytes()));
				result.put("tenantKey", employeeInfo.get("tenantKey")
						.toString());
				String employeeId = employeeInfo.get("employeeId").toString();
				result.put("employeeId",
						Long.parseLong(employeeId));
				result.put("loginchannel", "wechatWork");
			}

			logger.info(" ------ validate  END-------------------------");

			Long endTime = System.currentTimeMillis();
			// Elapsed wall-clock milliseconds for the whole validation.
			Long usedTime = endTime - startTime;
			logger.info("-------------- qy auth login use time is :{}",
					usedTime);

			return result;
		} catch (Exception e) {
			logger.error("ThirdCodeValidation error : {}", e.getMessage());
			logger.error("########## error...", e);
			return Maps.newHashMap();
		}
	}
}
