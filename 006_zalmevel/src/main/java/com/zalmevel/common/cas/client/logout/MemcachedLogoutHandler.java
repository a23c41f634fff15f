/*
 * Clears server-side and thread state when a user logs out. It invalidates the HTTP session and
 * deletes the eteamsid for non-app requests. It records the logged-out token per employee in the
 * cache and evicts the cached security context. Finally it empties the Spring Security holder and
 * the CAS thread local. The token comes from SecurityCasUtils.resolveTokenId, and the cache steps
 * run only when a token is found.
 */
package com.zalmevel.common.cas.client.logout;

import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.common.CacheMethodUtils;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.user.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.util.Assert;

/**
 * 负责在logout的时候
 * <ul>
 *     <li>缓存刷新清空处理</li>
 *     <li>清空ThreadLocal变量，尽快回收</li>
 * </ul>
 */
public class MemcachedLogoutHandler implements LogoutHandler {

    protected static Logger logger = LoggerFactory.getLogger(MemcachedLogoutHandler.class);

    private boolean invalidateHttpSession = true;

    private boolean clearAuthentication = true;
    @Autowired
    private MemcacheClient<String> eteamsIdCache;

    @Autowired
    private SecurityContextCache securityContextCache;

    @Override
    public void logout(HttpServletRequest request,
                       HttpServletResponse response,
                       Authentication authentication) {

        Assert.notNull(request, "HttpServletRequest required");

        if (invalidateHttpSession) {
            // getSession(false) avoids creating a session just to invalidate it; with no session
            // there is nothing to do.
            final HttpSession session = request.getSession(false);
            if (session != null) {
                logger.debug("Invalidating session: "
                        + session.getId());
                session.invalidate();
            }
        }

        final String tokenId = SecurityCasUtils.resolveTokenId(request);

        // 非App请求才需要清空eteamsid
        if (!SecurityCasUtils.isAppRequest(request)) {
            // App requests keep their eteamsid; non-app requests have it deleted even when tokenId
            // is null.
            SecurityCasUtils.delEteamsId(response, tokenId);
        }

        if (tokenId != null) {
            if (authentication != null) {
                // The principal must be a TeamsUserDetails; any other principal type makes this
                // cast throw.
                final TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();
                final User user = userDetails.getUser();
                // 设置他端退出用到的登录信息
                logger.info("==============>>>test getEtLogoutEteamsIdByEmpId [empId]{} [tokenId]{}",
                        user.getEmployeeId(), tokenId);

                // Stores the token under a key derived from the employee id, with a lifetime of
                // 3600 (one hour if the unit is seconds).
                eteamsIdCache.set(CacheMethodUtils.getEtLogoutEteamsIdByEmpId(user.getEmployeeId()),
                        tokenId, 3600);

                // With a known user, the cache entry is evicted by token and employee id; without
                // authentication it is evicted by token alone.
                securityContextCache.invalidate(tokenId, user.getEmployeeId() + "");
            } else {
                logger.info("==============>>>test getEtLogoutEteamsIdByEmpId authentication is null [tokenId]{}",
                        tokenId);

                securityContextCache.invalidate(tokenId);
            }
            
            logger.info("Remove object from cache for {}", tokenId);
        }

        if (clearAuthentication) {
            final SecurityContext context = SecurityContextHolder.getContext();
            // Authentication is nulled on the context object itself before the holder is cleared,
            // so any other reference to the same context object also loses it.
            context.setAuthentication(null);
        }

        SecurityContextHolder.clearContext();

        //清除ThreadLocal中变量
        WeaverCasThreadLocal.remove();
    }
}
