package com.zalmevel.teams.security.monitor;

import com.zalmevel.common.cas.client.monitor.WeaverCasModuleMonitor;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Request statistics of the signed-in requests: method, path, status and time taken, to the log
 * "webstat" (debug). A request to a module the tenant is not licensed for ends here, with the
 * module monitor's refusal.
 */
public class WebStatFilter extends GenericFilterBean {

	private static final Logger stat = LoggerFactory.getLogger("webstat");

	/**
	 * Field injection: the filter must be built as a Spring bean, else moduleMonitor is null and
	 * every request fails.
	 */
	@Autowired
	private WeaverCasModuleMonitor moduleMonitor;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// Taken before the module check, so refused requests are timed and logged as well.
		long start = System.currentTimeMillis();
		try {
			// On false the monitor has already answered; the chain is skipped, but finally still
			// logs the status it set.
			if (!moduleMonitor.checkAuthPath(((HttpServletRequest) request).getRequestURI(), (HttpServletResponse) response)) {
				return;
			}
			chain.doFilter(request, response);
		} finally {
			// Checked first so the casts and formatting cost nothing while debug is off. After an
			// exception the status logged is whatever was set by then.
			if (stat.isDebugEnabled()) {
				stat.debug("{} {} {} {}ms", ((HttpServletRequest) request).getMethod(), ((HttpServletRequest) request).getRequestURI(),
						((HttpServletResponse) response).getStatus(), System.currentTimeMillis() - start);
			}
		}
	}
}
