package com.zalmevel.common.cas.client;

import com.zalmevel.common.cas.client.remote.WeaverCasTenantService;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.cas.TeamsUserDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jasig.cas.client.validation.Assertion;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AccountStatusUserDetailsChecker;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.cas.authentication.CasAssertionAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.AuthenticationUserDetailsService;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The signed-in user of every sign-in channel: a TeamsUserDetails of the employee that the CAS
 * assertion's attributes or a channel validator's result name (employeeId, userId, tenantKey,
 * username, loginchannel, status), with the employee's tenant (WeaverCasTenantService) and the
 * role ROLE_USER. The assertion's attributes stay as the user's casInfo.
 */
public class WeaverCasUserDetailService implements AuthenticationUserDetailsService<CasAssertionAuthenticationToken> {

    /**
     * Supplies the employee's tenant. It is called only when a tenantKey attribute is present.
     */
    @Autowired
    private WeaverCasTenantService weaverCasTenantService;

    @Override
    public UserDetails loadUserDetails(CasAssertionAuthenticationToken token) {
        return loadUserDetails(token.getAssertion());
    }

    public UserDetails loadUserDetails(Assertion assertion) {
        Map<String, Object> attributes = assertion.getPrincipal().getAttributes();
        // Checked here because load() reads employeeId without a null test.
        if (attributes.get("employeeId") == null) {
            throw new BadCredentialsException("The CAS assertion of " + assertion.getPrincipal().getName() + " names no employee");
        }
        TeamsUserDetails userDetails = load(attributes);
        // A copy, so later changes to the assertion's map do not reach casInfo.
        userDetails.setCasInfo(new HashMap<>(attributes));
        return userDetails;
    }

    /**
     * The user of a sign-in for another server; with checkStatus, a locked or departed user is
     * refused.
     */
    public UserDetails thirdLoadUserDetails(Assertion assertion, boolean checkStatus) {
        // The status is checked only after loading succeeds, so a missing employee or an unknown
        // status name fails first.
        UserDetails userDetails = loadUserDetails(assertion);
        if (checkStatus) {
            // Throws the checker's exception instead of returning. Without checkStatus, a locked
            // user loads normally.
            new AccountStatusUserDetailsChecker().check(userDetails);
        }
        return userDetails;
    }

    /**
     * The user of a channel validator's result; a result that is not authenticated or names no
     * employee signs no one in.
     */
    public UserDetails loadUserDetails(Map<String, Object> result) {
        // Only Boolean.TRUE counts. The text "true" or a missing key is refused.
        if (result == null || !Boolean.TRUE.equals(result.get("authenticated")) || result.get("employeeId") == null) {
            throw new BadCredentialsException("The sign-in names no user");
        }
        return load(result);
    }

    private TeamsUserDetails load(Map<String, Object> attributes) {
        // Ids are read through toString, so a Long, an Integer or numeric text all work. Other
        // text throws NumberFormatException.
        SimpleEmployee user = new SimpleEmployee(Long.valueOf(attributes.get("employeeId").toString()));
        Object userId = attributes.get("userId");
        // userId is optional and stays null when absent.
        user.setUserId(userId == null ? null : Long.valueOf(userId.toString()));
        user.setTenantKey(text(attributes.get("tenantKey")));
        user.setUsername(text(attributes.get("username")));
        user.setLoginChannel(text(attributes.get("loginchannel")));
        String status = text(attributes.get("status"));
        // A missing status means normal. A name that is not a UserStatus constant throws
        // IllegalArgumentException.
        user.setStatus(status == null ? UserStatus.normal : UserStatus.valueOf(status));
        List<GrantedAuthority> authorities = new ArrayList<>();
        authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
        user.setAuthorities(authorities);
        // With no tenantKey there is no lookup, and the details carry a null tenant.
        Tenant tenant = user.getTenantKey() == null ? null : weaverCasTenantService.loadTenantRpc(user.getTenantKey());
        return new TeamsUserDetails(user, tenant, authorities);
    }

    /**
     * Any value goes through toString. Null stays null, and "" stays "" instead of becoming null.
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
