/*
 * No-op implementation of RemoteBlogPraiseService: praise and the page query both ignore their
 * arguments and return null, so no praise is recorded and no page is filled.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.BlogPraise;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public class DefaultRemoteBlogPraiseService implements RemoteBlogPraiseService {
    @Override
    public BlogPraise praise(BlogPraise blogPraise, SimpleEmployee user) {
        return null;
    }

    @Override
    public Page<BlogPraise> queryPraiseUsersPage(Long entityId, Page<BlogPraise> page, String tenantKey) {
        return null;
    }
}
