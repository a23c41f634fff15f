/*
 * Declares CRM services shared across modules: demo data setup, contact-time updates, loading base
 * entities and names by id, keyword counts per module, create URLs, customer-service links, field
 * and search-condition lookups, and tenant data clean-up. The default methods return null or do
 * nothing, so when an implementation skips them, callers get null results that they must check.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.common.component.search.WeaSearchCondition;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.crm.field.CrmField;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.at.AtLink;
import com.zalmevel.teams.domain.crm.relcustomerservice.RelCustomerServiceDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RemoteCrmCommonService {
	//初始化演示数据
	void initDemoData(String tenantKey);
	
	/**
	 * 更新下次联系时间
	 * @param module
	 * @param ids 更新的ID组
	 * @param lastConnectDate 最后一次联系时间
	 */
	void updateEntitysUpdateTime(EntityType module,List<Long> ids,Date lastConnectDate);
	
	/**
	 * Parameters named customer accept any EntityType, and the entity comes back only as the
	 * BaseDomainEntity supertype.
	 */
	BaseDomainEntity getBaseDomainEntity(EntityType customer, Long param);

	List<BaseDomainEntity> getBaseDomainEntitys(EntityType customer, List<Long> ids);

    Map<Long, String> getNameByIdArray(EntityType module, String[] idArr);

	int countUsable(EntityType module, List<Long> ids);

	/**
	 * Takes a Long module instance id, unlike CrmUtils.isCrmModule, which tests an EntityType
	 * against a fixed list.
	 */
	boolean isCrmModule(Long moduleInstid);

    Map<EntityType, Integer> getEntityCountByKeywords(String tenantKey, SimpleEmployee currentEmployee, String keyWords, String[] module);

    Map<String, String> getCrmModuleCreateUrl(String moduleType);

    default  List<AtLink> getAtLink(List<Long> objectIdList){
		return null;
	}

	default  Map<Long, Set<Long>> queryCustomerServiceByCrmEntityIds(List<Long> entityIds, String tenantKey, EntityType module) {
		return null;
	}

	default void addCustomerServiceForCrmEntity(Map<Long, Set<Long>> relData, String tenantKey, EntityType module, SimpleEmployee currentEmployee) {

	}

	default void saveCustomerServiceForCrmEntity(List<RelCustomerServiceDto> items, String tenantKey, EntityType module, SimpleEmployee currentEmployee) {

	}

	/**
	 * Overload with isTaskToCrm; both overloads default to no-ops, so overriding one leaves the
	 * other still empty.
	 */
	default void addCustomerServiceForCrmEntity(Map<Long, Set<Long>> relData, String tenantKey, EntityType module, SimpleEmployee currentEmployee, boolean isTaskToCrm) {

	}

    default Map<Long, Integer> queryCountForTotalServices(List<Long> ids, String tenantKey, EntityType customer) {
		return null;
    }

	default List<CrmField> getCrmSystemFieldByModule(EntityType module, String tenantKey) {
		return null;
	}

	default WeaSearchCondition findSearchConditions(String tenantKey, Long currentEmployeeId, String moduleType, String fieldName,
											Boolean isSimple, Map<String, Object> otherParams){
		return null;
	}

	default Map<String, Object> getConditions(Map<String, Object> other) {
		return null;
	}

	/**
	 * 获取用户的引用字段
	 * @param fieldNames
	 * @return
	 */
	default List<RelateData> selectRelateDataMap(String[] fieldNames, String fileName, Long currentEmployeeId, String tenantKey) {
		return null;
	}

    /**
     * Takes company ids as strings rather than a tenantKey as most methods here do, and it has no
     * default body, so every implementation must provide it.
     */
    void cleanCrmData(List<String> companyIds);
}
