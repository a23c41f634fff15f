/*
 * Declares the remote operations on sale chances: single and batch reads, keyword and tag paging,
 * lookups by customer, mainline and new-comment queries, and criteria search with a count. It also
 * covers field aliases per table and money totals by id. Unlike the production and quote services
 * it also writes, through updateReadTime and updateApprovingStatus.
 */
package com.zalmevel.teams.domain.crm.saleChance;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteSaleChanceService {

    public SimpleSaleChance getSaleChanceById(Long entityId);

    public void updateReadTime(String table, EntityType type, Long employeeId, Long entityId, Date readTime);

    public int countByKeyword(String path, Long employeeId, Map<String, Object> term);

    public List<SimpleSaleChance> pageQueryKeyword(String path, Long employeeId, Map<String, Object> term, Page<?> page);

    public int getManagingSaleChancesCount(Long employeeId);

    /**
     * Here the page argument is typed Page<SimpleSaleChance>, while pageQueryKeywordInApp accepts
     * Page<?>.
     */
    public Page<SimpleSaleChance> pageQueryByTag(Filter entityPermissionFilter, Long employeeId, Long userId, String entityTable,
                                                 List<Long> ids, Page<SimpleSaleChance> page);

    Page<SimpleSaleChance> pageQueryKeywordInApp(String path, Long employeeId, Map<String, Object> term, Page<?> page);

    public List<Long> findSaleIdsByCustomer(Long paramId, Long employeeId, String simpleQuerySelectFields);

    public List<SimpleSaleChance> getSaleChanceByIds(List<Long> descendantIds, String string);

    public List<Long> findNewCommentByIdList(String table, Long employeeId, List<Long> ids);

    public List<SimpleSaleChance> pageQueryByMainline(String table, List<Long> list, Filter queryPermissionFilter, Order nullOrder);

    /**
     * The SimpleSaleChance argument is the criteria object. Because that class also holds a Filter
     * and an Order, one instance can carry conditions and ordering along with field values.
     */
    public Page<SimpleSaleChance> search(SimpleSaleChance simpleSaleChance, Page<SimpleSaleChance> page);

    /**
     * Takes the same criteria type as search but returns a Long, while countByKeyword returns an
     * int.
     */
    public Long searchCount(SimpleSaleChance simpleSaleChance);

    public String getName(Long entityId);


    public List<SimpleSaleChance> getSimpleSaleChanceByIds(List<Long> ids, String simpleQuerySelectFields);

    void updateApprovingStatus(Long id, Integer status, SimpleEmployee manager);

    Map<String,String> getFieldAliasDataMap(String table);

    /**
     * 根据id批量查询金额
     *
     * @param ids
     * @return: Map<String, Double>
     */
    Map<String, Double> findSaleChanceCountMoneyByIds(String ids);

}
