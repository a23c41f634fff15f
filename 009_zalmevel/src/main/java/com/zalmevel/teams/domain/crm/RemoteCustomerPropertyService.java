/*
 * Declares lookups of customer properties by type and key or by mark value; the name-by-id map
 * defaults to null.
 */
package com.zalmevel.teams.domain.crm;

import java.util.List;
import java.util.Map;

public interface RemoteCustomerPropertyService {
	 List<RemoteCustomerProperty> findPropertyByTypeAndKey(String type,String key);

	RemoteCustomerProperty getPropertyByMarkValue(String key, String type, String markValue);

    default Map<Long, String> queryPropertyNamesByIds(List<Long> propertyId, String tenantKey) {
        return null;
    }
}
