/*
 * Exposes a single lookup for the relevance between one object and one target, answered by the
 * shared DAO's comment-relevance query.
 */
package com.zalmevel.teams.service.relevance.impl;

import com.zalmevel.teams.dao.CommonRelevanceDao;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.service.relevance.RemoteCommentShareService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("remoteCommentShareService")
public class RemoteCommentShareServiceImpl implements RemoteCommentShareService {

    @Autowired
    private CommonRelevanceDao CommonRelevanceDao;

    /**
     * Returns the DAO's comment-relevance result for this object and target pair as it comes.
     */
    public List<SimpleRelevance> queryOneRelevance(Long objectId, String objectModule, Long targetId, String targetModule, String tenantKey) {
        return CommonRelevanceDao.queryCommentRelevance(objectId, targetId);
    }
}
