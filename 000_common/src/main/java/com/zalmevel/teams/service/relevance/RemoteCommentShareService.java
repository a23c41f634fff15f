package com.zalmevel.teams.service.relevance;

import com.zalmevel.teams.domain.relevance.SimpleRelevance;

import java.util.ArrayList;
import java.util.List;

/**
 * A module's relevances made in comments, for the sharing rules. A module without its own
 * provider shares none.
 */
public interface RemoteCommentShareService {

    default List<SimpleRelevance> queryOneRelevance(Long objectId, String objectModule, Long targetId, String targetModule,
            String tenantKey) {
        // A new list on each call, so callers may add to it.
        return new ArrayList<>();
    }
}
