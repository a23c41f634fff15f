/*
 * Declares remote operations on quotes: keyword counting and paging, a count of quotes an employee
 * manages, tag-filtered and in-app keyword pages, batch fetch by id, and new-comment lookup by id
 * list. It also resolves a PDF name from a quote id and a template name.
 */
package com.zalmevel.teams.domain.crm.quote;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;
import java.util.Map;

public interface RemoteQuoteService {

    public int countByKeyword(String path, Long employeeId, Map<String, Object> term);

    public List<SimpleQuote> pageQueryKeyword(String path, Long employeeId, Map<String, Object> term, Page<?> page);

    public int getManagingQuotesCount(Long employeeId);

    public Page<SimpleQuote> pageQueryByTag(Filter entityPermissionFilter, Long employeeId, Long userId, String entityTable,
                                            List<Long> ids, Page<?> page);

    /**
     * The other keyword methods name their first argument path, but this one takes a keyword
     * string.
     */
    Page<SimpleQuote> pageQueryKeywordInApp(String keyword, Long employeeId, Map<String, Object> term, Page<?> page);

    public List<SimpleQuote> findSimpleQuoteByIds(List<Long> ids, String simpleQuerySelectFields);

    public List<Long> findNewCommentByIdList(String table, Long employeeId, List<Long> ids);

    public String getQuotePdfName(Long id,String templateName);
}
