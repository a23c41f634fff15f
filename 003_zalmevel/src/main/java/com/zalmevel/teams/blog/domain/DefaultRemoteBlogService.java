/*
 * No-op implementation of RemoteBlogService that ignores all arguments. Methods with an object
 * return type return null, the two int counts return 0, and the void methods, such as update,
 * saveBlogFile and sendImMsg, return without doing anything. Callers therefore receive no blog,
 * page, map or list from it and must handle null results.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.Blog;
import com.zalmevel.teams.blog.dao.BlogFilter;
import com.zalmevel.teams.blog.dao.WorkDynaFilter;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.blog.BlogType;
import com.zalmevel.teams.domain.blog.SimpleBlog;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteBlogService implements RemoteBlogService {
    @Override
    public Blog getById(Long entityId) {
        return null;
    }

    /**
     * Returns null instead of the blog passed in, so a caller cannot use the result as the saved
     * copy.
     */
    @Override
    public Blog create(Blog blog) {
        return null;
    }

    @Override
    public void update(Blog newBlog) {

    }

    /**
     * Like the one-argument update, this does nothing; the old blog is never compared with the new
     * one.
     */
    @Override
    public void update(Blog newBlog, Blog oldBlog) {

    }

    @Override
    public Blog loadBlog(SimpleEmployee user, Date day, Long employeeId) {
        return null;
    }

    @Override
    public Blog loadBlog(SimpleEmployee user, Date day, Long employeeId, BlogType blogType) {
        return null;
    }

    @Override
    public Map<String, List<Blog>> queryOtherBlog(EntityType type, List<Long> employeeIds, Date beginDate, Date endDate, boolean isCompanyQuery) {
        return null;
    }

    @Override
    public Map<String, List<Blog>> queryOtherBlog(EntityType type, List<Long> employeeIds, Date beginDate, Date endDate, boolean isCompanyQuery, String tenantKey) {
        return null;
    }

    @Override
    public void saveBlogFile(Blog blog, String tenantKey) {

    }

    @Override
    public void saveBlogFile(Blog blog) {

    }

    @Override
    public Blog postShare(Blog blog, Long sendId) {
        return null;
    }

    @Override
    public void sendImMsg(Blog blog, SimpleEmployee atUser, String tenantKey) {

    }

    /**
     * The given page is neither filled nor returned; the result is null.
     */
    @Override
    public Page<Blog> queryWorkDyna(SimpleEmployee user, WorkDynaFilter workDynaFilter, Date beginDate, Date endDate, Page<Blog> page) {
        return null;
    }

    @Override
    public Blog setCommentUserData(Blog blog) {
        return null;
    }

    @Override
    public Blog editAfterPublish(Blog blog) {
        return null;
    }

    @Override
    public String deleteShare(Long id, SimpleEmployee user) {
        return null;
    }

    @Override
    public List<SimpleBlog> pageQuerySimpleByMainline(BlogFilter blogFilter, List<Long> ids, String tenantKey) {
        return null;
    }

    /**
     * Returns 0 for any user and week string, since a primitive int cannot carry null.
     */
    @Override
    public int queryEmpCompletions(Long userId, String weekString) {
        return 0;
    }

    @Override
    public int countUnReadBlog(Long employeeId, String tenantKey) {
        return 0;
    }

    /**
     * Returns null rather than a map of zero counts, so a lookup for any type must check the map
     * first.
     */
    @Override
    public Map<EntityType, Integer> countCreateModuleNum(Date beginTime, Date endTime, Long creatId, List<EntityType> typeList, String tenantKey) {
        return null;
    }
}
