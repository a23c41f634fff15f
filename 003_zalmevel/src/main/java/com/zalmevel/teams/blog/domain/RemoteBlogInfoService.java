/*
 * Contract for blog lookups by creator and date range: building a weekly HTML view, counting a
 * creator's blogs, listing a week's blogs, checking for blogs shared with a user among chosen
 * creators, and creating a blog from content and a parameter map.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.Blog;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteBlogInfoService {

	String buildWeeklyBlogHtml(SimpleEmployee user, Long id, Date day);

	Integer countByCreator(String tenantKey, Long creatorId);
	
	/**
	 * 查询某个员工的本周工作，按天组织
	 * @param employeeId 员工
	 * @param beginDate 开始日期
	 * @param endDate 结束日期
	 */
	List<Blog> queryWeekBlog(Long employeeId, Date beginDate, Date endDate);

	Boolean hasShareMeBlogs(List<SimpleEmployee> creatorList, SimpleEmployee user, Date beginDate, Date endDate, String keyword);

	Map<String,Object> esbCreateBlog(Date startDate, Date endDate, String tenantKey, SimpleEmployee currentEmployee, String content, Map<String, Object> paramMap);
	
}
