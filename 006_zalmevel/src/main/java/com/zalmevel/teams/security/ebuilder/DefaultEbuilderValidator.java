/*
 * Marks the result map carried by an Ebuilder token as authenticated and turns its userId and
 * employeeId into Long values. Any failure is logged and rethrown as EbuilderValidationException.
 * A null map is returned as null, and the policy argument is not read.
 */
package com.zalmevel.teams.security.ebuilder;

import com.google.common.collect.Maps;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName DefaultEbuilderValidator
 * @Description Ebuilder 登录 验证
 **/
public class DefaultEbuilderValidator implements EbuilderValidator {

    private final static Logger logger = LoggerFactory.getLogger(DefaultEbuilderValidator.class);

    @Override
    public Map<String, Object> validate(EbuilderAuthenticationToken ebuilderAuthenticationToken,
                                        CasAuthenticationDetails policy) throws EbuilderValidationException {

        // This empty map is replaced by the token's map below, so it is never what gets returned.
        Map<String,Object> result = Maps.newHashMap();
        try {
            logger.info("######## DefaultEbuilderValidator:{}",ebuilderAuthenticationToken);
            String code = ebuilderAuthenticationToken.getCode();

            result = ebuilderAuthenticationToken.getResult();

            if(result != null){
                result.put("authenticated",true);
                // Appending "" turns any value into text first, so Integer 42 becomes "42" and
                // then 42L. A missing key becomes "null", which makes parseLong throw and fails
                // the whole call.
                result.put("userId",Long.parseLong(result.get("userId")+""));
                result.put("employeeId",Long.parseLong(result.get("employeeId")+""));
            }
            logger.info("######## DefaultEbuilderValidator: [result]{} [code]{}",result,code);
        }catch (Exception e){
            logger.error("######### DefaultFeishuValidator error : {}",e);
            throw new EbuilderValidationException(e.getMessage(),e);
        }
        return result;
    }
}
