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

/**
 * 日报和微博远程服务
 *
 */
public interface RemoteBlogService {

    /**
     * 通过日报Id获取
     *
     * @param blogId 日报Id
     * @return 日报信息
     */
    public Blog getById(Long blogId);

    /**
     * 发日报
     *
     * @param blog 日报实体
     * @return 添加的日报
     */
    public Blog create(Blog blog);

    /**
     * 更新日报
     *
     * @param newBlog 日报实体
     */
    public void update(Blog newBlog);

    /**
     * 更新日报
     *
     * @param newBlog 日报实体
     * @param blog    原日报实体
     */
    public void update(Blog newBlog, Blog blog);

    /**
     * 合到当前用户日报Id，如果不存在，创建
     *
     * @param user    当前用户
     * @param date    日期
     * @param blogId  目标日报Id
     * @return 合并后的日报
     */
    public Blog loadBlog(SimpleEmployee user, Date date, Long blogId);

    /**
     * 合到当前用户日报Id，如果不存在，创建
     *
     * @param user    当前用户
     * @param date    日期
     * @param blogId  目标日报Id
     * @param type 日报类型
     * @return 合并后的日报
     */
    public Blog loadBlog(SimpleEmployee user, Date date, Long blogId, BlogType type);

    /**
     * 查询一段日期内的目标日报
     *
     * @param  from    起始日期
     * @param  to      结束日期
     * @param  empIds  人员Id
     * @param isIgnore 是否忽略不符合条件的用户
     * @return Map，员工Id为key,blog为value的列表
     */
    public Map<String, List<Blog>> queryOtherBlog(EntityType blogType, List<Long> empIds,
                                                  Date from, Date to, boolean isIgnore);

    /**
     * 查询一段日期内的目标日报
     *
     * @param  from    起始日期
     * @param  to      结束日期
     * @param  empIds  人员Id
     * @param isIgnore 是否忽略不符合条件的用户
     * @return Map，员工Id为key,blog为value的列表
     */
    public Map<String, List<Blog>> queryOtherBlog(EntityType blogType, List<Long> empIds, Date from, Date to
            , boolean isIgnore,String key);

    /**
     * 保存日报外网附件
     * @param blog 日报数据
     * @param shareFiles 日报附件
     */
    public void saveBlogFile(Blog blog, String shareFiles);

    /**
     * 保存日报外网附件
     * @param blog 日报数据
     */
    public void saveBlogFile(Blog blog);

    /**
     * 发布微博
     *
     * @param blog   微博实体
     * @param userId 当前用户
     * @return Blog
     */
    public Blog postShare(Blog blog, Long userId);

    /**
     * 发送im消息
     *
     * @param blog    日报
     * @param user    用户
     * @param content 内容
     */
    public void sendImMsg(Blog blog, SimpleEmployee user, String content);

    /**
     * 查询动态
     *
     * @param user     用户
     * @param filter   日报动态过滤条件
     * @param fromDate 查询开始时间
     * @param toDate   查询结束时间
     * @return 分页对象
     */
    public Page<Blog> queryWorkDyna(SimpleEmployee user, WorkDynaFilter filter, Date fromDate,
                                    Date toDate, Page<Blog> page);

    /**
     * copy源日报员工和时间
     *
     * @param blog 源日报
     */
    public Blog setCommentUserData(Blog blog);

    /**
     * 编辑分享数据
     *
     * @param blog 微博
     * @return Blog
     */
    public Blog editAfterPublish(Blog blog);

    /**
     * 删除微博
     * @param blogId 日报id
     * @param empId 员工信息
     */
    public String deleteShare(Long blogId, SimpleEmployee empId);

    /**
     * Returns simple blog records matching the filter and the given id values; the key argument is
     * passed along with them, as in the other key-taking queries of this interface.
     */
    public List<SimpleBlog> pageQuerySimpleByMainline(BlogFilter blogFilter, List<Long> values, String key);

    /**
     * Counts completions for one tenant, chosen by tenantId together with key, and returns the
     * count as a plain int.
     */
    int queryEmpCompletions(Long tenantId, String key);

    /**
     * Counts unread blogs for the employee; the client IP is part of the call, so callers must
     * supply it along with the employee id.
     */
    int countUnReadBlog(Long empId, String clientIp);

    /**
     * 统计日报、微博模块的新建数量
     */
    Map<EntityType, Integer> countCreateModuleNum(Date from, Date to, Long userId, List<EntityType> app, String key);
}
