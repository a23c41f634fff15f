/*
 * Declares one remote call that creates an entity from a template and JSON data, returning
 * success.
 */
package com.zalmevel.teams.domain.crm.custommode;

import com.zalmevel.teams.domain.user.SimpleEmployee;

public interface RemoteCustommodeService {
    boolean createEntity(String simpleFormTemplate, SimpleEmployee employee,
            String jsonData, Long relatedId, Long relatedDataId);
}
