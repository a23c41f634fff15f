package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.BlogSubscribeData;
import com.zalmevel.teams.blog.dao.BlogSubscribeDetail;
import com.zalmevel.teams.blog.dao.BlogSubscribeFilter;
import com.zalmevel.teams.core.orm.mybatis.Page;

/**
 * 日报订阅远程服务
 *
 */
public interface RemoteBlogSubscribeService {
	/**
	 * 搜索员工日报详情
	 *
	 * @param filter filter
	 * @param keyword keyword
	 * @param page page
	 * @return Page<BlogSubscribeDetail>
	 */
	public Page<BlogSubscribeDetail> blogSearchDetail(final String tenantKey,Long empId, BlogSubscribeFilter filter,
													  final String keyword, final Page<BlogSubscribeDetail> page);
	/**
	 * 查询根据日报Id
	 *
	 * @param blogId 日报id
	 * @return BlogSubscribeData
	 */
	public BlogSubscribeData blogGetDataById(final String tenantKey,Long empId,final String blogId);
}
