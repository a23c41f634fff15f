/*
 * Contract whose five calls query, create, update and summarize blogs, each taking a key string
 * and returning its result as a String rather than as typed objects.
 */
package com.zalmevel.teams.blog.domain;

import java.util.Date;
import java.util.List;

public interface RemoteBlogOpenService {

	String queryBlog(List<Long> creatorIds, Date beginDate,Date endDate,String key);

	String queryDateBlog(String key,Date beginDate,Date endDate,String data);

	String createBlog(Long userId, Date day, String content,String key);

	String updateBlog(Long id, Long userId, String content,String key);

	String queryBlogStatistic(List<Long> userList,Date beginDate,Date endDate,String key);

}
