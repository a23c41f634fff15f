/*
 * Declares operations on relevances: lookups by object, by object and target, or by comment ids;
 * creation; deletion by object and target or by relevance id; and the extension rows.
 */
package com.zalmevel.teams.service.relevance;

import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.relevanceext.RelevanceExt;

import java.util.List;

/**
 * Links between two records of any modules (relevances) and their extra data; served by 001.
 */
public interface CommonRelevanceService {

    List<SimpleRelevance> queryCommonRelevanceByObject(Long objectId);

    List<SimpleRelevance> queryByObject(Long id, String module, SimpleEmployee currentEmployee);

    List<SimpleRelevance> queryByObject(Long id, String module);

    Boolean deleteRelevance(Long objectId, Long targetId);

    /**
     * Takes a whole list of comment ids with a tenant key, unlike the single-id lookups.
     */
    List<SimpleRelevance> queryRelevanceByOneComment(List<Long> commentIdList, String tenantKey);

    void createRelevanceApp(SimpleRelevance relevanceApp);

    /**
     * Like create, this takes a SimpleRelevance, but it returns an int where create returns
     * nothing.
     */
    int createRelevanceExt(SimpleRelevance ext);

    int deleteRelevanceExt(Long objectId, Long targetId, String tenantKey);

    Boolean deleteByRId(Long relevanceId);

    SimpleRelevance queryOneRelevance(Long objectId, Long targetId);

    RelevanceExt queryRelevanceExt(Long relevance, String tenantKey);

    int updateCreateTime(Long relevanceId, String tenantKey);

    void create(SimpleRelevance relevance);
}
