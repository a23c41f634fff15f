/*
 * Declares the remote contract for customers: deleting, reading by id, name or phone, counting and
 * paging by keyword, tag, view filter or mainline, marking read time and new comments, agreeing to
 * or refusing a receive, and creating and updating customers. It also feeds customer-service,
 * message and dashboard calls. Abstract methods must be implemented, while the default methods
 * near the end return null, 0L or nothing, so callers must handle those results when an
 * implementation does not override them.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.mc.api.entity.SendMessageEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.base.StatusBean;
import com.zalmevel.teams.crm.table.Query;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteCustomerService {
	void deleteCustomer(Long lid, Long currentEmployeeId, String tenantKey, String deleteReason);

    /**
     * Takes only an id, with no tenantKey, unlike most lookups here.
     */
    SimpleCustomer get(Long longValue);

    /**
     * Ids arrive as String[], while the returned names are keyed by Long.
     */
    Map<Long, String> queryNameByIds(String[] ids, String tenantKey);

	int countByKeyword(String keyWords, Long employeeId, Map<String, Object> params);

	/**
	 * Same signature as countByKeyword; only the method name tells the two counts apart.
	 */
	int countByKeywordOne(String keyWords, Long employeeId, Map<String, Object> params);

	List<SimpleCustomer> pageQueryKeyword(String keyWords, Long employeeId, Map<String, Object> params, Page<?> page);

	/**
	 * The tenant key arrives under the name tenkatKey, with a Long len and a selectIds list passed
	 * alongside the Filter.
	 */
	Page<SimpleCustomer> pageQueryByTag(String tenkatKey, Filter filter, Long currentEmployeeId, Long len, List<Long> selectIds, Page<SimpleCustomer> page);

	List<SimpleCustomer> pageQueryByMainline(String tenantKey, List<Long> functions, Filter f, Order order);

    List<SimpleCustomer> queryCreateByMainline(String tenantKey, Long currentEmployeeId, Date dateTimeStart, Date dateTimeEnd);

    /**
     * Overloaded by findNewCommentByIdList below: this form adds tenantKey and names the employee
     * currentEmployeeId, while the other takes only the ids and employeeId.
     */
    List<Long> findNewCommentByIdList(String tenantKey, List<Long> customerId, Long currentEmployeeId);

    Integer getManagingCustomersCount(Long currentEmployeeId);

	void updateReadTime(String tenantKey, EntityType module, Long commentEntityId, Long currentEmployeeId, Date readTime);

    /**
     * Returns a String, while refuseReceive returns nothing; both take an appKey, the acting
     * employee, an objectType and a receiveId.
     */
    String agreeReceive(String appKey, SimpleEmployee employee, Long objectType, Long receiveId);

    void refuseReceive(String appKey, SimpleEmployee employee, Long objectType, Long receiveId);

    void updateCustomerImg(Long customerId, String saveKey, String url);

	List<Long> findNewCommentByIdList(List<Long> customerIds, Long employeeId);

	List<SimpleCustomer> queryRecently(String tenantKey, Long employeeId, Page<SimpleCustomer> page);

	Page<SimpleCustomer> pageQueryKeywordInApp(String keyWords, Long employeeId, Map<String, Object> params, Page<SimpleCustomer> page);
    /**
     * 按搜索关键字和视图，导出数据的接口
     * @param tenantKey
     * @param employeeId
     * @param keyWords 每个key对应的字段必须和SimpleCustomer的属性一致，或包含customer.
     * @param filterValue
     * @param page
     * @return
     */
    Page<SimpleCustomer> getCustomersByKeywordsAndFilter(String tenantKey, Long employeeId, String[] keyWords, String filterValue, Page<SimpleCustomer> page);

    /**
     * 根据视图过滤，获取客户总数
     * @param tenantKey
     * @param employeeId
     * @param filter
     * @return
     */
    Integer getCoustomersCountByFilter(String tenantKey, Long employeeId, Filter filter);

    Page<SimpleCustomer> findCustomerByTenantKey(String tenantKey, Page<SimpleCustomer> page);


	/**
	 * 接管/转移客户时调用
	 */
	Long createSimpleCustomer(SimpleCustomer simpleCustomer, Object attatch, SimpleEmployee operater);

    /**
     * 编辑客户信息
     * @param customerId    客户ID
     * @param params        客户修改的对象
     * @param tenantKey     租户id
     * @param user          操作用户
     */
	WeaResult update(Long customerId, Map<String, Object> params, String tenantKey, SimpleEmployee  user) throws Exception;

	/**
	 * 通过客户ID和用户,查询客户的数据Id
	 * @param customerId
	 * @param currentEmployee
	 * @return
	 */
    Long findCustomerFormDataId(Long customerId, SimpleEmployee currentEmployee);

	List<SimpleEmployee> getManagersByIds(String[] split);

	List<SimpleCustomer> findSimpleCustomerByIds(List<Long> customerIds, String tenantKey);
	
	List<SimpleCustomer> findSimpleCustomerByNames(List<String> names,String tenantKey);

	/**
	 * Returns only ids for one page of the tenant's customers, whereas findCustomerByTenantKey
	 * returns the page of SimpleCustomer.
	 */
	List<Long> findCustomerIdByTenantKey(String tenantKey, Page<SimpleCustomer> page);

	List<Long> findNotIdsById(String tenantKey, List<Long> ids);

    List<SimpleCustomer> findSimpleCustomerByName(String name, String tenantKey);

    /**
     * Overloaded by the default getIdByCondition further down; both start with a String and a
     * List<Long>, and the five-argument form is chosen only when the two level bounds are passed.
     */
    List<Long> getIdByCondition(String tenantKey, List<Long> customers, String str);

    /**
     * 获取客户服务的所有数据
     * @param customerServiceId
     * @param createUser
     * @param modulekey
     * @param query
     * @return
     */
    default Page<SimpleCustomer> getCustomerForCustomerService(Long customerServiceId, SimpleEmployee createUser, String modulekey, Query query) {
        // The default result is null while the matching count below defaults to 0L, so a caller
        // can see a zero count with no page.
        return null;
    }

    /**
     * 获取客户服务的所有数据数
     * @param customerServiceId
     * @param createUser
     * @param modulekey
     * @param query
     * @return
     */

    default Long getCustomerCountNumberForCustomerService(Long customerServiceId, SimpleEmployee createUser, String modulekey, Query query) {
        return 0L;
    }

    default StatusBean findManagerByTenantkey(String tenantKey) {
        return  null;
    }

    default StatusBean findCustomerId(Long empid, String tenantKey) {
        return null;
    }

    default Map<Long, String> queryCustomerTypeNamesByIds(List<Long> customerIds, String tenantKey) {
        return null;
    }

    /**
     * 查询默认值字段配置，走GG上传客户
     * 多用于设置重复客户筛选条件
     * @param fieldName 默认值配置的数据库字段
     * @param customerIds 在这些客户ID中根据配置进行筛选
     * @param minlevel 客户等级最小
     * @param maxlevel 客户等级最大
     * @param tenantKey
     * @return
     */
    default List<Long> getIdByCondition(String fieldName, List<Long> customerIds, Integer minlevel, Integer maxlevel, String tenantKey) {
        // Returns null, not an empty list, when not overridden, so callers must check for null
        // before iterating the result.
        return null;
    }

    /**
     * limitCount is a primitive int and cannot be null, unlike the Long typeId.
     */
    default Map<String, Integer> getGatewayInfo(String tenantKey, Long employeeId, Long typeId, int limitCount ) {
        return null;
    }

    default WeaResult<Long> sendMessageRemind(SendMessageEntity sendMessageEntity) {
        return null;
    }

    /**
     * 企业客户 根据电话查询客户
     * @param phone
     * @param tenantKey
     * @return
     */
    default List<SimpleCustomer> queryCustomersByTelphone(String phone, String tenantKey) {
        return null;
    }

    /**
     * 企业客户 根据电话和移动电话查询客户
     * @param str
     * @param tenantKey
     * @return
     */
    default List<SimpleCustomer> queryCustomersByContactTelOrMobile(String str, String tenantKey) {
        return null;
    }

    /**
     *  首页仪表盘接口
     * @return
     */
    default Map<String, Integer> getOldCustomerCount(String tenantKey, Long employeeId) {
        return null;
    }

    /**
     * lon and lat are boxed Double values and may be null; the default body ignores every
     * argument.
     */
    default void createCustomerAddress(String tenantKey, Long customerId, SimpleEmployee currentEmployee,
                                       String address, Double lon, Double lat) {}
}
