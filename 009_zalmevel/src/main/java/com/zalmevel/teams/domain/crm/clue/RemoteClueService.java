/*
 * Declares the clue operations that other modules call: queries over given ids with a Filter and
 * Order, creating a clue from form data for an employee, finding a clue's form data id, per-tenant
 * pool and source lists, lookups by id, and full-text search by keyword, by ids, or by a
 * creation-time window with page index and size.
 */
package com.zalmevel.teams.domain.crm.clue;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.domain.crm.contract.SimpleFlowDictionarySetting;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public interface RemoteClueService {
	List<SimpleClue> pageQueryByMainline(String fields, List<Long> ids, Filter filter, Order order);
	Long createSimpleClue(SimpleClue clue, Object formData, SimpleEmployee employee);
	Long findClueFormDataId(Long clueId, SimpleEmployee currentEmployee);
	List<SimpleFlowDictionarySetting> findCluePoolList(String tenantKey);
	List<SimpleFlowDictionarySetting> findClueSourceList(String tenantKey);
	List<SimpleClue> findSimpleClueByIds(List<Long> ids, String tenantKey);
	List<SimpleClue> pageFullSearch(String keyword, Integer pageIndex, Integer pageSize);
	List<SimpleClue> clueFullSearch(List<Long> ids);
	List<SimpleClue> fullSearchByCreateTime(Date startDate, Date endDate, Integer pageIndex, Integer pageSize);
}
