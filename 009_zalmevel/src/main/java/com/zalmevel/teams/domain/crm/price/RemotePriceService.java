/*
 * Declares the remote operations on price records: keyword counting and paging, tag-scoped paging,
 * a managing count per user, lookup by id list within a tenant, and finding the ids that have new
 * comments. Its members match the first seven of RemoteOrderformService but return SimplePrice.
 */
package com.zalmevel.teams.domain.crm.price;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;
import java.util.Map;

public interface RemotePriceService {
	int countByKeyword(String keyword, Long userId, Map<String, Object> params);

	List<SimplePrice> pageQueryKeyword(String keyword, Long userId, Map<String, Object> params,
			Page<?> page);

	int getManagingPricesCount(Long userId);

	Page<SimplePrice> pageQueryByTag(Filter filter, Long userId, Long tagId, String tenantKey,
			List<Long> idList, Page<?> page);

	Page<SimplePrice> pageQueryKeywordInApp(String keyword, Long userId, Map<String, Object> params,
			Page<?> page);

	List<SimplePrice> findSimplePriceByIds(List<Long> ids, String tenantKey);

	List<Long> findNewCommentByIdList(String tenantKey, Long userId, List<Long> idList);
}
