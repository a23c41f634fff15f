/*
 * Mutable holder for one HttpServletRequest. The field is public, so it can be read or replaced
 * without the accessors.
 */
package com.zalmevel.teams.security.thread;

import javax.servlet.http.HttpServletRequest;

public class LocalRequestContext
{
    
    public HttpServletRequest request;

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

}
