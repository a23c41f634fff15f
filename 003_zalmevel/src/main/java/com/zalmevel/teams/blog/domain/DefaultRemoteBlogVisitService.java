/*
 * No-op implementation of RemoteBlogVisitService; both visit queries return null and leave the
 * given page untouched, so no visit records are produced.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.blog.dao.Visit;
import com.zalmevel.teams.core.orm.mybatis.Page;

public class DefaultRemoteBlogVisitService implements RemoteBlogVisitService {
    @Override
    public Page<Visit> queryVisited(Long userId, Page<Visit> page, String tenantKey) {
        return null;
    }

    @Override
    public Page<Visit> queryMyVisitors(Long blogCreateId, Page<Visit> page, String tenantKey) {
        return null;
    }
}
