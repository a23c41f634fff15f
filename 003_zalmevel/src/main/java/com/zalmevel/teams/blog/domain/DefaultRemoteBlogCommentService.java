/*
 * Empty implementation of RemoteBlogCommentService, which itself declares no methods.
 */
package com.zalmevel.teams.blog.domain;

public class DefaultRemoteBlogCommentService implements
		RemoteBlogCommentService {
	
}
