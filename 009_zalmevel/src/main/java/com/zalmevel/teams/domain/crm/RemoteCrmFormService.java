package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

/**
 * Form helpers for CRM entities.
 */
public interface RemoteCrmFormService {
	String generateFormName(EntityType module, Long id);
	
	/**
	 * 获取子表单（客户：附加属性；客户联系人：联系人详情)
	 * @param tenantKey
	 * @param employee
	 * @param module
	 * @param portalModuleId
	 * @return
	 */
	Long getSubFormId(String tenantKey, SimpleEmployee employee, EntityType module, Long portalModuleId) throws Exception;
}
