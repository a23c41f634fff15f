/*
 * Takes the user map held by a Feishu token, adds authenticated=true and rewrites userId and
 * employeeId as Long values. The map is written in place and returned. Errors from the token or
 * from number parsing are wrapped in FeishuValidationException, and the policy argument goes
 * unused.
 */
package com.zalmevel.teams.security.feishu;

import com.google.common.collect.Maps;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName DefaultFeishuValidator
 * @Description 飞书登录 验证
 **/
public class DefaultFeishuValidator implements FeishuValidator {

    private final static Logger logger = LoggerFactory.getLogger(DefaultFeishuValidator.class);

    @Override
    public Map<String, Object> validate(FeishuAuthenticationToken feishuAuthenticationToken,
                                        CasAuthenticationDetails policy) throws FeishuValidationException {

        Map<String,Object> result = Maps.newHashMap();
        try {
            logger.info("######## FeishuAuthenticationToken:{}",feishuAuthenticationToken);
            String code = feishuAuthenticationToken.getCode();

            // A null result skips all the puts below and is returned as null.
            result = feishuAuthenticationToken.getResult();

            if(result != null){
                result.put("authenticated",true);
                result.put("userId",Long.parseLong(result.get("userId")+""));
                // For example, an employeeId of "1007" becomes 1007L. An absent one becomes the
                // text "null", and parseLong throws, which is then wrapped in
                // FeishuValidationException.
                result.put("employeeId",Long.parseLong(result.get("employeeId")+""));
            }
            logger.info("######## FeishuAuthenticationToken: [result]{} [code]{}",result,code);
        }catch (Exception e){
            logger.error("######### DefaultFeishuValidator error : {}",e);
            throw new FeishuValidationException(e.getMessage(),e);
        }
        return result;
    }
}
