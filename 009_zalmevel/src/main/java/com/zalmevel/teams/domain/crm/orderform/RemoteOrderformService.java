/*
 * Declares the remote operations on order forms: keyword counting and paging, tag- and
 * mainline-scoped queries, lookups by id, detail reads, field updates and creation, all using
 * SimpleOrderform values. Callers pass identity either as separate tenantKey and userId arguments
 * or bundled in a SimpleEmployee.
 */
package com.zalmevel.teams.domain.crm.orderform;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteOrderformService {
	int countByKeyword(String keyword, Long userId, Map<String, Object> params);

	/**
	 * Returns a plain List while pageQueryKeywordInApp returns a Page, so the caller gets no
	 * paging metadata back from this variant.
	 */
	List<SimpleOrderform> pageQueryKeyword(String keyword, Long userId, Map<String, Object> params,
			Page<?> page);

	int getManagingOrderformsCount(Long userId);

	Page<SimpleOrderform> pageQueryByTag(Filter filter, Long userId, Long tagId, String tenantKey,
			List<Long> idList, Page<?> page);

	Page<SimpleOrderform> pageQueryKeywordInApp(String keyword, Long userId, Map<String, Object> params,
			Page<?> page);

	List<SimpleOrderform> findSimpleOrderformByIds(List<Long> ids, String tenantKey);

	List<Long> findNewCommentByIdList(String tenantKey, Long userId, List<Long> idList);

	void updateOrderformFileds(Map<String, Object> fields, Long orderformId, SimpleEmployee employee);

	SimpleOrderform findSimpleOrderformDetail(SimpleEmployee employee, Long orderformId);

	Long findOrderformFormId(SimpleEmployee employee);

	Long findOrderformFormDataId(Long orderformId, SimpleEmployee employee);

	/**
	 * Takes the order form and its form data as separate arguments, the form data untyped as
	 * Object, and returns a Long.
	 */
	Long buildOrderfom(SimpleOrderform orderform, Object formData, SimpleEmployee employee);

	Map<String, Double> getOrderformStatistic(String tenantKey, Long userId, Map<String, String> params);

	/**
	 * Unlike the other paged queries, this one takes a Filter and an Order but no Page argument.
	 */
	List<SimpleOrderform> pageQueryByMainline(String tenantKey, List<Long> mainlineIds, Filter filter,
			Order order);
}
