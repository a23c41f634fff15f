/*
 * Declares the capital operations that other modules call: keyword counts and pages for a user,
 * tag-filtered pages limited by permitted ids, lookups by id within a tenant, and a per-user
 * new-comment lookup over a list of ids.
 */
package com.zalmevel.teams.domain.crm.capital;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteCapitalService {
	int countByKeyword(String field, Long userId, Map<String, Object> parameters);
	List<SimpleCapital> pageQueryKeyword(String field, Long userId, Map<String, Object> parameters, Page<?> page);
	int getManagingCapitalsCount(Long userId);
	Page<SimpleCapital> pageQueryByTag(Filter filter, Long tagId, Long userId, String field, List<Long> permissionCapitalIds, Page<?> page);
	Page<SimpleCapital> pageQueryKeywordInApp(String field, Long userId, Map<String, Object> parameters, Page<?> page);
	List<SimpleCapital> findSimpleCapitalByIds(List<Long> ids, String tenantKey);
	List<Long> findNewCommentByIdList(String tenantKey, Long userId, List<Long> ids);
	/**
	 * Has a body, so implementations may leave it out; without an override it returns null, so
	 * callers must check for null before using the result.
	 */
	default SimpleCapital createCapitalByCustomer(SimpleCustomer customer, SimpleEmployee currentEmployee, String tenantKey) {
		return null;
	}
}
