/*
 * Declares remote queries over marketing activities. These cover a count of the activities an
 * employee manages, keyword counting and paged keyword search, and tag-based paging. They also
 * cover a lookup by a list of ids and a mainline search driven by a filter and an order. Paged
 * results come either as a plain list or wrapped in a Page.
 */
package com.zalmevel.teams.domain.crm.marketactivity;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;
import java.util.Map;

public interface  RemoteMarketactivityService{



	int getManagingMarketactivitysCount(Long employeeId);

    /**
     * Takes the same search key, user id and condition map as pageQueryKeyword, so the two can
     * give a total and one page of the same search.
     */
    int countByKeyword(String searchKey, Long loginId, Map<String, Object> searchConditionObj);

    List<SimpleMarketactivity> pageQueryKeyword(String searchKey, Long loginid,
            Map<String, Object> searchConditionObj, Page<?> page);

    /**
     * Unlike pageQueryKeyword, the results come back inside a Page, and they are narrowed by a
     * filter, a tag id, a type and a list of related ids.
     */
    Page<SimpleMarketactivity> pageQueryByTag(Filter filter,Long loginId, Long tagId,
            String type, List<Long> relatedIdList, Page<?> page);

    /**
     * 根据营销活动id获取活动
     * @param marketActivityId
     * @param empId
     * @return
     */
    List<SimpleMarketactivity> findSimpleMarketactivityByIds(List<Long> marketActivityId,String empId);

    List<SimpleMarketactivity> pageQueryByMainline(String key, List<Long> empId,
            Filter filter, Order order);
}
