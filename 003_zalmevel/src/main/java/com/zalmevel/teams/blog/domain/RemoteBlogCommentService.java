/*
 * Declares no methods, so an implementation needs to supply nothing.
 */
package com.zalmevel.teams.blog.domain;

public interface RemoteBlogCommentService {
	
}
