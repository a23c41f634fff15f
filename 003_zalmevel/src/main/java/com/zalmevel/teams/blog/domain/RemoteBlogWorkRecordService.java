package com.zalmevel.teams.blog.domain;

import com.zalmevel.blog.mq.BlogMqBaseMessage;

/**
 * 日报工作记录远程服务
 *
 */
public interface RemoteBlogWorkRecordService {

    /**
     * 插入日报
     */
    public void insertBlog(BlogMqBaseMessage dto);
}
