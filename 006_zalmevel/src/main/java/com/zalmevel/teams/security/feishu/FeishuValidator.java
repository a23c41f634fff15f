/*
 * Contract mapping a FeishuAuthenticationToken plus CAS request details to an attribute map, or
 * FeishuValidationException.
 */
package com.zalmevel.teams.security.feishu;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

public interface FeishuValidator {

    Map<String,Object> validate(FeishuAuthenticationToken authenticationToken, CasAuthenticationDetails policy) throws FeishuValidationException;

}
