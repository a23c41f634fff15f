/*
 * Servlet filter that, for request paths containing both "/biaoge/" and "/free/", fills an empty
 * Spring Security context from the Memcached-backed repository before passing the request on.
 * Every other request goes down the chain unchanged.
 */
package com.zalmevel.teams.security.biaoge;

import com.zalmevel.common.cas.client.cache.MemcachedSecurityContextRepository;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.teams.security.SecurityUtils;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.GenericFilterBean;

public class BiaogeAuthenticationFilter extends GenericFilterBean {
  private static final String BIAOGE_PARAM = "BIAOGEID";

  @Autowired
  private SecurityContextCache securityContextCache;
  @Autowired
  private MemcachedSecurityContextRepository memcachedSecurityContextRepository;

  @Override
  public void afterPropertiesSet() {
  }

  @Override
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException,
      ServletException {
    HttpServletRequest request = (HttpServletRequest) req;
    HttpServletResponse response = (HttpServletResponse) res;

    String biaogeId = SecurityUtils.extractCookie(request, BIAOGE_PARAM);

    if (null == biaogeId) {
      biaogeId = "123";
    }
    // 是否是标哥接口
    boolean isbiaoge = false;
    request.getRequestURI();
    // Both substrings may appear anywhere in the URI and in either order; for example,
    // /api/biaoge/free/list matches while /api/biaoge/list does not.
    if (request.getRequestURI().indexOf("/biaoge/") >= 0 && request.getRequestURI().indexOf("/free/") > -1) {
      isbiaoge = true;
    }

    if (isbiaoge) {
      // The context is loaded only when no authentication is present, so a context set earlier on
      // this thread is not overwritten.
      if (SecurityContextHolder.getContext().getAuthentication() == null) {
        SecurityContextHolder.setContext(memcachedSecurityContextRepository.loadContext(request, response));
      }
      // Both branches continue the chain, so this filter never stops a request itself.
      chain.doFilter(request, response);

    } else {
      chain.doFilter(request, response);
    }
  }
}
