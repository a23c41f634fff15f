/*
 * Contract for recording a praise on behalf of an employee and paging through the users who
 * praised a given blog.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.BlogPraise;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public interface RemoteBlogPraiseService {

	BlogPraise praise(BlogPraise praise, SimpleEmployee currentEmployee);
	
	Page<BlogPraise> queryPraiseUsersPage(Long blogId, Page<BlogPraise> page, String tenantKey);
}
