package com.zalmevel.teams.domain.crm.competitor;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;
import java.util.Map;

/**
 * 竞争对手
 */
public interface RemoteCompetitorService {
    /**
     * 获取负责的竞争对手数
     *
     * @param currentUserId 当前人员ID
     * @return 竞争对手数
     */
    public int getManagingCompetitorsCount(Long currentUserId);

    /**
     * Count that matches pageQueryKeyword with the same params, for paging totals.
     */
    public int countByKeyword(String tenantKey, Long userId, Map<String, Object> params);


    /**
     * The results are limited by the page that is passed in; the total comes from countByKeyword.
     */
    public List<SimpleCompetitor> pageQueryKeyword(String tenantKey, Long userId, Map<String, Object> params, Page<?> page);

    /**
     * 根据搜索条件、标签分页获取竞争对手，包括主线状态  搜索+标签
     *
     * @param filter
     * @param tagId
     * @param page
     */
    Page<SimpleCompetitor> pageQueryByTag(Filter filter, Long userId, Long tagId, String tenantKey, List<Long> ids, Page<?> page);


    /**
     * 根据主线搜索+标签返回竞争对手列表
     *
     * @param tenantKey     租户key
     * @param moduleIdArray 主线ID列表
     * @param filter        搜索条件
     * @return 竞争对手简要列表
     */
    List<SimpleCompetitor> pageQueryByMainline(String tenantKey, List<Long> moduleIdArray, Filter filter, Order order);


    /**
     * Returns the subset of relatedIds that have new comments for this user.
     */
    List<Long> findNewCommentByIdList(String tenantKey, Long userId, List<Long> relatedIds);

    /**
     * 根据competitorIds列表获取简要列表，没有权限过滤
     *
     * @return 竞争对手实体
     */
    List<SimpleCompetitor> findSimpleCompetitorByIds(List<Long> competitorIds, String tenantKey);

}
