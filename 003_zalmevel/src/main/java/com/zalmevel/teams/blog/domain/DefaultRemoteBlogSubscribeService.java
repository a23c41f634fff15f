/*
 * No-op implementation of RemoteBlogSubscribeService: both the detail search and the lookup by id
 * ignore their subscribe type, filter, tenant key and page and return null, so no detail page or
 * subscription data is produced.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.BlogSubscribeData;
import com.zalmevel.teams.blog.dao.BlogSubscribeDetail;
import com.zalmevel.teams.blog.dao.BlogSubscribeFilter;
import com.zalmevel.teams.core.orm.mybatis.Page;

public class DefaultRemoteBlogSubscribeService implements RemoteBlogSubscribeService{
    @Override
    public Page<BlogSubscribeDetail> blogSearchDetail(String subType, Long entityId, BlogSubscribeFilter filter, String tenantKey, Page<BlogSubscribeDetail> page) {
        return null;
    }

    @Override
    public BlogSubscribeData blogGetDataById(String subType, Long id, String tenantKey) {
        return null;
    }
}
