/*
 * No-op implementation of RemoteBlogInfoService whose every method ignores its arguments and
 * returns null, so callers get no HTML, count, blog list, flag or result map from it.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.Blog;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteBlogInfoService implements RemoteBlogInfoService {
    @Override
    public String buildWeeklyBlogHtml(SimpleEmployee currentUser, Long creatorId, Date monday) {
        return null;
    }

    @Override
    public Integer countByCreator(String tenantKey, Long employeeId) {
        return null;
    }

    @Override
    public List<Blog> queryWeekBlog(Long employeeId, Date beginDate, Date endDate) {
        return null;
    }

    /**
     * Returns a null Boolean, so a caller that unboxes the result into a boolean gets a
     * NullPointerException.
     */
    @Override
    public Boolean hasShareMeBlogs(List<SimpleEmployee> choseShareUsers, SimpleEmployee user, Date beginDate, Date endDate, String keyword) {
        return null;
    }

    @Override
    public Map<String, Object> esbCreateBlog(Date startDate, Date endDate, String tenantKey, SimpleEmployee creator, String content, Map<String, Object> map) {
        return null;
    }
}
