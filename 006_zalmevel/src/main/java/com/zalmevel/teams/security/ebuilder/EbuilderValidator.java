/*
 * Contract for turning an EbuilderAuthenticationToken and CAS request details into an attribute
 * map, failing with EbuilderValidationException.
 */
package com.zalmevel.teams.security.ebuilder;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

public interface EbuilderValidator {

    Map<String,Object> validate(EbuilderAuthenticationToken authenticationToken, CasAuthenticationDetails policy) throws EbuilderValidationException;

}
