package com.zalmevel.teams.security.monitor;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Request statistics of the signed-in requests: method, path, status and time taken, to the log
 * "webstat" (debug).
 */
public class WebStatFilter extends GenericFilterBean {

	private static final Logger stat = LoggerFactory.getLogger("webstat");

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		long start = System.currentTimeMillis();
		try {
			chain.doFilter(request, response);
		} finally {
			if (stat.isDebugEnabled()) {
				stat.debug("{} {} {} {}ms", ((HttpServletRequest) request).getMethod(), ((HttpServletRequest) request).getRequestURI(),
						((HttpServletResponse) response).getStatus(), System.currentTimeMillis() - start);
			}
		}
	}
}
