/*
 * Declares remote lookups for production records: keyword counts and pages, a count of records an
 * employee manages, tag-filtered and in-app keyword pages, batch fetch by id, mainline queries and
 * detection of new comments. It holds signatures only, and every row it returns is a
 * SimpleProduction.
 */
package com.zalmevel.teams.domain.crm.production;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;
import java.util.Map;

public interface RemoteProductionService {

    public int countByKeyword(String path, Long employeeId, Map<String, Object> term);

    /**
     * Takes the same path, employeeId and term as countByKeyword, so a caller can pair the total
     * with one page of rows. The result is a plain List, while pageQueryByTag and
     * pageQueryKeywordInApp return a Page.
     */
    public List<SimpleProduction> pageQueryKeyword(String path, Long employeeId, Map<String, Object> term, Page<?> page);

    public int getManagingProductionsCount(Long employeeId);

    public Page<SimpleProduction> pageQueryByTag(Filter entityPermissionFilter, Long employeeId, Long userId, String entityTable,
                                                 List<Long> ids, Page<?> page);

    Page<SimpleProduction> pageQueryKeywordInApp(String path, Long employeeId, Map<String, Object> term, Page<?> page);

    public List<SimpleProduction> findSimpleProductionByIds(List<Long> ids, String table);

    public List<SimpleProduction> pageQueryByMainline(String table, List<Long> list, Filter queryPermissionFilter, Order orderBy);

    public List<Long> findNewCommentByIdList(String table, Long employeeId, List<Long> ids);

}
