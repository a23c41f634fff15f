/*
 * Declares tenant-scoped dictionary lookups whose default bodies both return null, so callers get
 * null unless an implementation overrides them.
 */
package com.zalmevel.teams.crm.common.dictionary;

import com.zalmevel.common.base.entity.result.WeaResult;

import java.util.List;
import java.util.Map;

public interface RemoteCrmDictionaryService {
	default WeaResult<Map<String,String>> getDictionaryDataNameByIds(String tenantKey, List<Long> dictionaryIds){
		return null;
	}

	default WeaResult<Map<String,String>> getPriceUnitByTenantToMap(String tenantKey){
		return null;
	}
}
