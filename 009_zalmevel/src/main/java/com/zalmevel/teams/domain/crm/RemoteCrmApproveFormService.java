/*
 * Declares the remote calls an approval form needs from CRM: reading a sale chance detail, writing
 * field values into an entity, looking up form ids and form data ids per module, reading flow
 * dictionary settings and mapping field aliases per tenant.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.crm.contract.SimpleFlowDictionarySetting;
import com.zalmevel.teams.domain.crm.saleChance.SimpleSaleChance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

public interface RemoteCrmApproveFormService {
	SimpleSaleChance findSimpleSaleChanceDetail(SimpleEmployee currentEmployee, Long saleChanceId);
	
	/**
	 * entityMap carries field values as String pairs; the target entity is named by the Customerid
	 * argument together with module.
	 */
	void updateEntityFileds(Map<String, String> entityMap, Long Customerid, SimpleEmployee currentEmployee, EntityType module);
	
	Long findEntityFormId(SimpleEmployee currentEmployee, EntityType module);

    Long findEntityFormDataId(final Long entityId, EntityType module);

	void updateEntityFormdata(Long formDataId, Long customerid,  EntityType module);
	
	SimpleFlowDictionarySetting findDictionarySetting(Long dictionaryId);
    /**
     * 签单使用： 基准库字段 ，带列表视图关键字查询
     * @param currentEmployee
     * @param moduleDatatable
     * @param keyword
     * @param page
     * @return
     */
    Page<SimpleFlowDictionarySetting> pageQueryByTypeAndKey(SimpleEmployee currentEmployee, String moduleDatatable, String keyword, Page<?> page);


    Map<String, String> getFieldAliasDataMap(EntityType module, String tenantKey);
}
