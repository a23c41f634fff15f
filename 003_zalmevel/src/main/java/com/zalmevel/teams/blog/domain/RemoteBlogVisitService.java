package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.Visit;
import com.zalmevel.teams.core.orm.mybatis.Page;

/**
 * 日报访问远程服务
 *
 */
public interface RemoteBlogVisitService {
	/**
	 * 获取当前用户访问过的日报
	 *
	 * @param userId  当前用户
	 * @param page    分页对象
	 * @param offset query from
	 * @return Page<Visit>
	 */
	public Page<Visit> queryVisited(Long userId, Page<Visit> page, String offset);

	/**
	 * 查询我的访客
	 *
	 * @param userId  当前用户
	 * @param page    分页对象
	 * @param offset query from
	 * @return Page<Visit>
	 */
	public Page<Visit> queryMyVisitors(Long userId, Page<Visit> page, String offset);
}
