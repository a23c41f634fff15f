/*
 * No-op implementation of RemoteBlogWorkRecordService; insertBlog discards the message it
 * receives.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.blog.mq.BlogMqBaseMessage;

public class DefaultRemoteBlogWorkRecordService implements RemoteBlogWorkRecordService {
    @Override
    public void insertBlog(BlogMqBaseMessage blogMqBaseMessage) {

    }
}
