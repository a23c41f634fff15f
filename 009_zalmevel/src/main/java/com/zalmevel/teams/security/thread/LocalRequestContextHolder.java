package com.zalmevel.teams.security.thread;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The request the current thread serves, as a LocalRequestContext: the one Spring's web layer
 * binds to the thread. Null outside a request.
 */
public class LocalRequestContextHolder {

	public static LocalRequestContext getLocalRequestContext() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// Non-servlet request attributes also give null. A new context is built on every call, so
		// one call's changes are not seen by the next.
		if (!(attributes instanceof ServletRequestAttributes)) {
			return null;
		}
		LocalRequestContext context = new LocalRequestContext();
		context.setRequest(((ServletRequestAttributes) attributes).getRequest());
		return context;
	}
}
